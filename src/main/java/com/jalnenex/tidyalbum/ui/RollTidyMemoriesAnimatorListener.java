/*
 * Runs the slideshow's per-cycle state for the Ken Burns animator. On start it resets the indices
 * to the first thumbnail and shows that image's title and description. On each repeat it moves
 * selectedIndex forward with wraparound and stores in pendingIndex the image that fades out. On
 * end it sets both images' scale back to 1.0. It shares selectedIndex, pendingIndex and
 * isFirstCycle with the animator and the update listener, which use the same indices to pick the
 * two ImageViews they fade and zoom.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.views.ViewFinder;
import com.myalbums.cn.R;

import java.util.ArrayList;

class RollTidyMemoriesAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationStart(Animator animation) {
        animator.isFirstCycle = true;
        activity.selectedIndex = 0;
        // pendingIndex -1 means there is no previous image: getChildAt(-1) in the animator returns
        // null, and the update listener skips a null previous view.
        activity.pendingIndex = -1;
        if (activity.thumbnails == null || activity.thumbnails.isEmpty()) {
            Log.d("ROLL_TIDYMEMORIES", "ANIMATION CANCEL. BITMAPS IS EMPTY");
            // Cancelling with no thumbnails still leads to onAnimationEnd, which null-checks both
            // views.
            animator.cancel();
        } else {
            Bitmap bitmap = (Bitmap) activity.thumbnails.get(activity.selectedIndex);
            ImageView imageview = animator.getCurrentImageView();
            imageview.setImageBitmap(bitmap);
            // The container is made fully opaque so the first image shows without waiting for a
            // fade.
            ViewHelper.setAlpha(activity.imageContainer, 1.0F);
            int position = activity.memoriesPager.getCurrentItem();
            View pageview = (View) activity.imageViews.get(position);
            // Only the first text entry is used here, matching selectedIndex 0; each entry holds
            // the title at [0] and the description at [1].
            if (pageview != null && !activity.memoryTexts.isEmpty()) {
                String[] saTxts = (String[]) activity.memoryTexts.get(0);
                Log.d("ROLL_TIDYMEMORIES", "TITLE(" + position + ",0):" + saTxts[0] + " " + saTxts[1]);
                TextView tvTitle = (TextView) ViewFinder.find(pageview, R.id.tidyMemoriesTitle);
                TextView tvDesc = (TextView) ViewFinder.find(pageview, R.id.tidyMemoriesDesc);
                tvTitle.setText(saTxts[0]);
                tvDesc.setText(saTxts[1]);
            } else {
                Log.d("ROLL_TIDYMEMORIES", "########## START. PAGEVIEW IS NULL OR NO TITLES:" + position + " TITLES:" + activity.memoryTexts.size());
            }
            Log.d("ROLL_TIDYMEMORIES", "ANIMATION START");
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        int currentPageIndex = activity.memoriesPager.getCurrentItem();
        // Skips when there are no memory types or the pager position is past them, and leaves the
        // indices unchanged.
        if (activity.memoryTypes.length == 0 || currentPageIndex >= activity.memoryTypes.length) {
            Log.d("ROLL_TIDYMEMORIES", "ANIMATION REPEAT SKIP. TYPE SIZE:" + activity.memoryTypes.length + " position:" + currentPageIndex);
            return;
        }
        // Moves to the next image; e.g. with 3 photos, selectedIndex 2 gives 3, which wraps to 0
        // below.
        int nCurrentImageIndex = activity.selectedIndex + 1;
        // 动画播完之后才切换图片
        ArrayList lstPhotos = activity.getPhotosAt(currentPageIndex);
        if (lstPhotos == null || lstPhotos.isEmpty()) {
            return;
        }
        int nTotalSize = lstPhotos.size();
        if (nCurrentImageIndex >= nTotalSize) {
            nCurrentImageIndex = 0;
        }
        // The outgoing image is normally the one just before the new index; e.g. index 2 gives
        // pending 1.
        int nPendingIndex = nCurrentImageIndex - 1;
        if (nTotalSize == 1) {
            nPendingIndex = 0;
        }
        // 只有1张的，itemIndex总是为0
        if (!animator.isFirstCycle && nCurrentImageIndex == 0) {
            // After a wraparound the outgoing image is the last one; e.g. with 4 photos, pending
            // becomes 3.
            nPendingIndex = nTotalSize - 1;
        }
        // The indices are stored before the emptiness check below, so the animator's views follow
        // the new position even when no bitmap or text gets applied.
        activity.selectedIndex = nCurrentImageIndex;
        activity.pendingIndex = nPendingIndex;
        if (activity.thumbnails.isEmpty() || activity.memoryTexts.isEmpty()) {
            Log.d("ROLL_TIDYMEMORIES", "ANIMATION REPEAT SKIP. BITMAPS SIZE:" + activity.thumbnails.size() + " TITLES:" + activity.memoryTexts.size());
            return;
        }
        // The incoming image starts fully transparent with both scale factors at 1.0. This
        // matches the update listener's values at 0.
        ImageView imageview = animator.getCurrentImageView();
        ViewHelper.setAlpha(imageview, 0.0F);
        ViewHelper.setScaleX(imageview, 1.0F);
        ViewHelper.setScaleY(imageview, 1.0F);
        // thumbnails and memoryTexts use the same image index that picks the child of
        // imageContainer.
        Bitmap bitmap1 = (Bitmap) activity.thumbnails.get(nCurrentImageIndex);
        imageview.setImageBitmap(bitmap1);
        View pageview = (View) activity.imageViews.get(currentPageIndex);
        if (pageview != null) {
            String[] saTxts = (String[]) activity.memoryTexts.get(nCurrentImageIndex);
            Log.d("ROLL_TIDYMEMORIES", "TITLE(" + currentPageIndex + "," + nCurrentImageIndex + "):" + saTxts[0] + " " + saTxts[1]);
            TextView tvTitle = (TextView) ViewFinder.find(pageview, R.id.tidyMemoriesTitle);
            TextView tvDesc = (TextView) ViewFinder.find(pageview, R.id.tidyMemoriesDesc);
            tvTitle.setText(saTxts[0]);
            tvDesc.setText(saTxts[1]);
        } else {
            Log.d("ROLL_TIDYMEMORIES", "##########REPEAT. PAGEVIEW IS NULL:" + currentPageIndex);
        }
        // Cleared only by a repeat that gets this far; a repeat that returns early leaves it
        // unchanged.
        animator.isFirstCycle = false;
    }

    /**
     * Returns both the current and previous images to scale 1.0 on X and Y; either may be null.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ImageView imageview1 = animator.getPreviousImageView();
        ImageView imageview = animator.getCurrentImageView();
        if (imageview1 != null) {
            ViewHelper.setScaleX(imageview1, 1.0F);
            ViewHelper.setScaleY(imageview1, 1.0F);
        }
        if (imageview != null) {
            ViewHelper.setScaleX(imageview, 1.0F);
            ViewHelper.setScaleY(imageview, 1.0F);
        }
        Log.d("ROLL_TIDYMEMORIES", "ANIMATION END");
    }

    RollTidyMemoriesAnimatorListener(RollTidyMemoriesKenBurnsAnimator kenBurnsAnimator, RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        super();
        animator = kenBurnsAnimator;
        activity = rollTidyMemoriesActivity;
    }

    /**
     * Supplies the current and previous ImageViews and holds isFirstCycle.
     */
    final RollTidyMemoriesKenBurnsAnimator animator;
    final RollTidyMemoriesActivity activity;
}
