package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;

class ThemeIdeaClickListener implements View.OnClickListener {
    final ThemePagerAdapter adapter;

    ThemeIdeaClickListener(ThemePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final AlbumDataSource adm = AlbumDataManager.getInstance();
        // The subject is the fixed prefix plus the app version, so each mail carries the version.
        String subject = "[Idea] Tidy " + adm.getVersionName();

        adapter.activity.sendFeedbackEmail(subject, "support@photo-app.example");
    }
}
