package com.jalnenex.tidyalbum.ui;

class SwipeGuideUpdateListener implements com.a.a.au {
    final SwipeGuideStarter starter;
    final float maxOffsetX;

    SwipeGuideUpdateListener(SwipeGuideStarter starter, float maxOffsetX) {
        this.starter = starter;
        this.maxOffsetX = maxOffsetX;
    }

    @Override
    public void a(com.a.a.an animation) {
        // Triangle wave: rises 0→1 over 0–50 and falls back over 50–100. For example, t=75 gives
        // 0.5, so the finger is at 40dp and both images are half visible.
        float time = (Float) animation.getAnimatedValue();
        float alpha;
        if (time < 50) {
            alpha = time / 50;
        } else {
            alpha = (100 - time)/50;
        }
        com.a.c.a_2.e(starter.owner.popupImage, maxOffsetX * alpha);
        com.a.c.a_2.setAlpha(starter.swipeArchiveImage, 1 - alpha);
        com.a.c.a_2.setAlpha(starter.swipeAlbumImage, alpha);
    }
}
