/*
 * Drives the tutorial's page-linked effects. On selection, it records the page, updates the
 * indicator, calls the page hook and starts that page's video. While page 0 scrolls, it
 * cross-fades and slides its images and caption. On pages 1 and 2, it shifts the navigation, video
 * and welcome layers to the left.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.myalbums.cn.R;
import android.support.v4.view.ViewPager;
import com.nineoldandroids.view.ViewHelper;

class TutorialPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TutorialActivity activity;

    TutorialPageChangeListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int page) {
        activity.currentPage = page;
        activity.pageIndicator.onPageSelected(page);
        activity.onPageChanged(page);
        activity.playVideoForPage(page);
    }

    @Override
    public void onPageScrolled(int page, float offset, int offsetDp) {
        // The offset runs from 0 to 1 as page 0 is dragged toward page 1.
        if (page == 0) {
            activity.promoImage2.setVisibility(View.VISIBLE);

            // Defines the slide transition of image switch
            int width = activity.promoImage2.getWidth();
            // Slides by the fraction of the width less 10 dp; a 300 px width, 10 dp of 30 px and
            // offset 0.5 give 150 - 15 = 135 px.
            ViewHelper.setTranslationX(activity.promoImage2, width * offset - DensityUtil.dpToPx(10) * offset);
            ViewHelper.setTranslationX(activity.promoText, width * offset - DensityUtil.dpToPx(10) * offset);

            activity.logoImage.setVisibility(View.VISIBLE);
            activity.slideImage2.setVisibility(View.VISIBLE);
            activity.slideImage1.setVisibility(View.VISIBLE);

            // Logo and slide images fade out as the placeholder and first promo image fade in,
            // with each pair of alphas summing to 1.
            ViewHelper.setAlpha(activity.logoImage, 1 - offset);
            ViewHelper.setAlpha(activity.slideImage2, 1 - offset);
            ViewHelper.setAlpha(activity.slideImage1, 1 - offset);

            activity.placeholderImage.setVisibility(View.VISIBLE);
            activity.promoImage1.setVisibility(View.VISIBLE);

            ViewHelper.setAlpha(activity.placeholderImage, offset);
            ViewHelper.setAlpha(activity.promoImage1, offset);

            // The caption switches once the drag passes halfway.
            if (offset > 0.5) {
                activity.promoText.setText(R.string.tutorial_albums);
            } else {
                activity.promoText.setText(R.string.tutorial_photos);
            }

            // Held at 0 while on the first page, so these layers stay put until page 1 scrolls.
            ViewHelper.setTranslationX(activity.navigationLayout, 0);
            ViewHelper.setTranslationX(activity.introVideo, 0);
            ViewHelper.setTranslationX(activity.welcomeLayout, 0);

        } else if (page == 1) {
            // Moves left by the scrolled fraction of the screen width; 1080 px at offset 0.25
            // gives -270 px.
            ViewHelper.setTranslationX(activity.navigationLayout, -(AppConfig.screenWidth * offset));
            ViewHelper.setTranslationX(activity.introVideo, -(AppConfig.screenWidth * offset));
            ViewHelper.setTranslationX(activity.welcomeLayout, -(AppConfig.screenWidth * offset));

        } else if (page == 2) {
            // From page 2 on, the layers stay a full screen width to the left, off screen.
            ViewHelper.setTranslationX(activity.navigationLayout, -AppConfig.screenWidth);
            ViewHelper.setTranslationX(activity.introVideo, -AppConfig.screenWidth);
            ViewHelper.setTranslationX(activity.welcomeLayout, -AppConfig.screenWidth);
        }
    }

}
