/*
 * Robolectric test of the theme screen opened from the albums menu. It moves its two-page preview
 * pager to the second page and presses that page's choose button. It checks the mail idea intent
 * wrapped inside a chooser intent, then closes back to the albums screen.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalnenex.tidyalbum.AppHost;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theSecondPreviewPageMailsAThemeIdea() throws Exception {
        AppHost host = new AppHost();
        Activity theme = AlbumsTest.openMenuItem(host, folder.getRoot(), R.id.layout_theme);
        assertTrue(theme instanceof Menu_ThemeActivity_);

        ViewPager pager = theme.findViewById(R.id.themePager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        host.settle();
        // Reaches the second page through the pager's second child view.
        pager.getChildAt(1).findViewById(R.id.chooseButton).performClick();
        host.settle();

        // The first recorded start is the chooser; the mail intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = host.sent.get(0);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@photo-app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[Idea] Tidy "));

        theme.findViewById(R.id.themeCloseBtnLayer).performClick();
        // settle returns the activity now on top.
        assertTrue(host.settle() instanceof AlbumsActivity_);
    }
}
