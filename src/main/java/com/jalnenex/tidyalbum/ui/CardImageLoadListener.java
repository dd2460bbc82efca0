package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.data.model.Photo;

/**
 * Shows a loaded thumbnail at its stacked position with its random shift.
 */
class CardImageLoadListener extends com.b.a.b.a.k {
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
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView)view;
        // Only the first load of a photo since the last data change animates from (0, hiddenY) at
        // half alpha to the final spot over 200ms. Later loads snap into place, because the id is
        // recorded here.
        if(adapter.loadedImageIds.contains(photo.id)) {
            imageView.setVisibility(View.VISIBLE);
            com.a.c.a_2.setAlpha(imageView, 1.0f);
            com.a.c.a_2.b(imageView, finalX);
            com.a.c.a_2.e(imageView, finalY);
        } else {
            // image is not loaded so that loading animation is required.
            com.a.c.a_2.setAlpha(imageView, 0.5f);
            com.a.c.a_2.b(imageView, 0.0f);
            com.a.c.a_2.e(imageView, hiddenY);
            imageView.setVisibility(View.VISIBLE);
            adapter.loadedImageIds.add(photo.id);
            com.a.c.c.z(imageView)
                    .o(finalX).p(finalY)
                    .r(1.0f).t(200L)
                    .start();
        }
    }
}
