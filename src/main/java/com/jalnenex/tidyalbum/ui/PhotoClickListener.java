/*
 * Click listener bound to one grid cell. It keeps the photo position and the Photo from bind time
 * and hands them, with the clicked view, to Menu_ArchivedPhotosGroupActivity.access$2200 on the
 * adapter's activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.Photo;

class PhotoClickListener implements View.OnClickListener {
    final GroupPhotoGridAdapter adapter;
    final Photo item;
    final int position;

    PhotoClickListener(GroupPhotoGridAdapter adapter, int position, Photo photo) {
        this.adapter = adapter;
        this.position = position;
        this.item = photo;
    }

    @Override
    public void onClick(View view) {
        Menu_ArchivedPhotosGroupActivity.access$2200(adapter.activity, view, position, item);
    }
}
