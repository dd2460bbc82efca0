/*
 * Robolectric tests of the album screen's share flow, driven through AppHost: select a photo,
 * press share, pick a chooser row, then check the intent that was sent and the send history that
 * AlbumDataManager keeps. The one test runs in three rounds. First a chooser pick records a
 * target. Then the share layer lists the recent targets after its own send button, newest first.
 * Finally tapping a layer icon sends straight to that target.
 */
package com.jalnenex.tidyalbum.ui;

import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.click;
import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.open;
import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.thumbs;
import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.tripAlbum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The share chooser, and the recent targets it leaves for the share layer. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Class names of the two registered share targets, compared with the component class of sent
     * intents and with history entries.
     */
    static final String MAIL = "com.example.mail.ComposeActivity";
    static final String CHAT = "com.example.chat.SendActivity";

    /** Picks the chooser's row with the label. */
    static void choose(AppHost host, String label) {
        Activity chooser = host.top();
        assertTrue(chooser instanceof ChooserActivity_);
        ListView list = chooser.findViewById(R.id.list);
        // Each row is inflated afresh (null convertView), and every row whose label matches gets
        // clicked; if none matches, nothing is clicked and the method still settles.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(R.id.text1)).getText().toString())) {
                list.performItemClick(row, i, i);
            }
        }
        // Runs the pending work so the chosen target's activity start lands in host.sent.
        host.settle();
    }

    /** The send history, once the chooser's background save of it has run. */
    static List<String> history(AppHost host, int size) {
        // Settles at most three times while the history is shorter than size, then returns it as
        // is; e.g. size 2 with one entry settles again and rechecks, so a save that never lands
        // fails the caller's equals instead of looping.
        for (int i = 0; i < 3 && AlbumDataManager.getInstance().getSendHistory().size() < size; i++) {
            host.settle();
        }
        return AlbumDataManager.getInstance().getSendHistory();
    }

    /** The targets the share layer shows after its own send button, in order. */
    static List<String> layerTargets(Activity album) {
        ViewGroup icons = album.findViewById(R.id.layout_photo_function);
        List<String> targets = new ArrayList<>();
        for (int i = 0; i < icons.getChildCount(); i++) {
            Object tag = icons.getChildAt(i).getTag();
            // Only children tagged with a ShareTarget count, so the layer's own send button is
            // skipped.
            if (tag instanceof ShareTarget) targets.add(((ShareTarget) tag).activityName);
        }
        return targets;
    }

    @Test
    public void theChosenTargetGoesToTheTopOfTheHistoryAndShowsFirstNextTime() throws Exception {
        AppHost host = new AppHost();
        host.addShareTarget("com.example.mail", MAIL, "Mail");
        host.addShareTarget("com.example.chat", CHAT, "Chat");
        // A trip album of two photos; select mode is switched on and the first thumbnail picked so
        // share has something to send.
        long trip = tripAlbum(host, folder.getRoot(), 2);
        Activity album = open(host, trip);
        click(host, album, R.id.selectPhotosButtonLayer);
        thumbs(album).get(0).performClick();
        host.settle();

        click(host, album, R.id.shareButton);
        choose(host, "Mail");
        // The newest recorded start is the one the chooser pick made.
        assertEquals(MAIL, host.sent.get(host.sent.size() - 1).getComponent().getClassName());
        assertEquals(Arrays.asList(MAIL), history(host, 1));

        click(host, album, R.id.shareButton);
        assertEquals(View.VISIBLE, album.findViewById(R.id.layout_popup_share).getVisibility());
        // After one send, the layer already offers Mail without going through the chooser.
        assertEquals(Arrays.asList(MAIL), layerTargets(album));
        click(host, album, R.id.layout_photo_send);
        choose(host, "Chat");
        // The newer pick, Chat, comes first.
        assertEquals(Arrays.asList(CHAT, MAIL), history(host, 2));

        click(host, album, R.id.shareButton);
        assertEquals(Arrays.asList(CHAT, MAIL), layerTargets(album));
        ViewGroup icons = album.findViewById(R.id.layout_photo_function);
        // Child 0 is the untagged send button, so index 1 is the first target, Chat, as the
        // assertions below check.
        icons.getChildAt(1).performClick();
        host.settle();
        Intent send = host.sent.get(host.sent.size() - 1);
        // An icon tap sends ACTION_SEND aimed at that component directly, not through the chooser.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(CHAT, send.getComponent().getClassName());
    }
}
