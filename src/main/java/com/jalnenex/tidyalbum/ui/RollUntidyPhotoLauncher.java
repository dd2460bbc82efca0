/*
 * Roll callback that scrolls the activity to a card, opens the photo activity for a start/end
 * pair, passes scale changes on, and reports clickability from isInteractive.
 */
package com.jalnenex.tidyalbum.ui;

class RollUntidyPhotoLauncher implements RollCallback {
    final RollUntidyActivity activity;

    RollUntidyPhotoLauncher(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setPosition(int position) {
        activity.scrollToCard(position);
    }

    @Override
    public void setRange(int start, int end) {
        // start becomes the card position and end the photo position, along with the activity's
        // current filter type and progress; the result comes back under request code 2.
        RollUntidyPhotoActivity_.newBuilder(activity.mContext)
                .setCardPosition(start)
                .setPhotoPosition(end)
                .setFilterType(activity.filterType)
                .setFilterProgress(activity.filterProgress)
                .startForResult(2);
    }

    @Override
    public void setScale(float scale) {
        activity.maybeShowPhotoOverlay(scale);
    }

    @Override
    public boolean isClickable() {
        return activity.isInteractive;
    }
}
