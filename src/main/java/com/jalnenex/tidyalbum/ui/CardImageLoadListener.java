/*
 * Positions a card thumbnail once its bitmap has loaded, using the rotation and horizontal offset
 * the adapter computed. The adapter's loadedImageIds set records which photos have already played
 * their entry animation. A rebound row therefore shows the photo at rest, while a first load
 * slides it in.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.data.model.Photo;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

class CardImageLoadListener extends SimpleImageLoadingListener {
    final RollCardAdapter adapter;
    final Photo photo;
    final float finalX;
    final float finalY;
    final float hiddenY;

    CardImageLoadListener(RollCardAdapter _adapter, Photo _photo, float fx, float fy, float fromY) {
        adapter = _adapter;
        photo = _photo;
        finalX = fx;
        finalY = fy;
        hiddenY = fromY;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView)view;
        // The adapter's notifyDataSetChanged clears this set, so the entry animation plays again
        // after every full refresh.
        if(adapter.loadedImageIds.contains(photo.id)) {
            imageView.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(imageView, 1.0f);
            ViewHelper.setRotation(imageView, finalX);
            ViewHelper.setTranslationX(imageView, finalY);
        } else {
            // image is not loaded so that loading animation is required.
            ViewHelper.setAlpha(imageView, 0.5f);
            ViewHelper.setRotation(imageView, 0.0f);
            // The thumbnail starts at the stack's starting offset with no rotation and half
            // opacity. It then animates over 200 ms to its final rotation, offset and full
            // opacity.
            ViewHelper.setTranslationX(imageView, hiddenY);
            imageView.setVisibility(View.VISIBLE);
            adapter.loadedImageIds.add(photo.id);
            ViewPropertyAnimator.animate(imageView)
                    .rotation(finalX).translationX(finalY)
                    .alpha(1.0f).setDuration(200L)
                    .start();
        }
    }
}
