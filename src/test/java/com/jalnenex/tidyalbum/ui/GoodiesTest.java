/*
 * Checks where the Goodies screen's get-the-app link sends the user. The screen is reached through
 * AlbumsTest.openMenuItem, and each click's outgoing intent is read from host.sent in the order it
 * was sent. Without the store app installed, the link opens a market details URI. Once a package
 * with that store's name is installed, the same click sends an explicit COLLAB_ACTION intent to it
 * instead.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.jalnenex.tidyalbum.AppHost;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GoodiesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theLinkOpensTheOtherAppsStorePageThroughTheStoreAppWhenItIsInstalled() throws Exception {
        AppHost host = new AppHost();
        // openMenuItem seeds albums in the temporary folder, then opens the given side menu entry
        // and returns the new top.
        Activity goodies = AlbumsTest.openMenuItem(host, folder.getRoot(), R.id.layout_goodies);
        assertTrue(goodies instanceof Menu_GoodiesActivity_);

        ArrayList<View> link = new ArrayList<>();
        // Finds the link by its visible text; get(0) throws if no view shows it.
        goodies.getWindow().getDecorView().findViewsWithText(link, "Get the app", View.FIND_VIEWS_WITH_TEXT);
        link.get(0).performClick();
        host.settle();
        assertEquals(Intent.ACTION_VIEW, host.sent.get(0).getAction());
        assertEquals("market://details?id=com.jalnenex.uface", host.sent.get(0).getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.skt.skaf.A000Z00040";
        // Registering the package with Robolectric's package manager is enough for the app to see
        // the store as installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        link.get(0).performClick();
        host.settle();
        Intent collab = host.sent.get(1);
        assertEquals("COLLAB_ACTION", collab.getAction());
        assertEquals("com.skt.skaf.A000Z00040.A000Z00040", collab.getComponent().getClassName());
        // The extra is a byte array, so it is turned back into a string before comparing.
        assertEquals("PRODUCT_VIEW/0000395438/0", new String(collab.getByteArrayExtra("com.skt.skaf.COL.URI")));
    }
}
