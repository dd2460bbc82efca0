/*
 * Builds one album holding two photos and gives the forest photo new text, then types keywords
 * into the search screen and follows results back to the album. The search helper sets the text
 * and presses Enter. It then lays out the result list by hand, because a ListView has no child
 * rows until it is laid out.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** Search over album titles, photo titles and memos; a result opens its album. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;
    private Activity search;

    private ListView search(String keyword) {
        EditText edit = search.findViewById(R.id.searchTextEditMode);
        edit.setText(keyword);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.settle();
        ListView list = search.findViewById(R.id.searchListView);
        // Without measure and layout the list has no children and getChildAt returns null; 1000 by
        // 2000 px leaves room for every result here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void findsAlbumsPhotoTitlesAndMemosAndOpensTheAlbum() throws Exception {
        host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        host.addPhoto(camera, "harbour.jpg", Color.BLUE, 1_600_000_000_000L);
        host.addPhoto(camera, "forest.jpg", Color.GREEN, 1_600_000_600_000L);
        PreferenceStore.markInitialized(RuntimeEnvironment.getApplication());
        host.launch();
        // Data is added through AlbumDataManager after launch, so the album and the renamed photo
        // exist before the search screen starts.
        AlbumDataSource data = AlbumDataManager.getInstance();
        AlbumItem album = new AlbumItem();
        album.title = "Summer trip";
        long albumId = data.insertPhoto(album);
        ArrayList<Photo> photos = AlbumDao.getPhotosByStatus("rl", null);
        // Moves every "rl" photo into the new album.
        data.saveAlbums(photos, albumId);
        // Picks the forest photo by its title, without relying on the order of the list.
        Photo forest = photos.get(0).title.equals("forest") ? photos.get(0) : photos.get(1);
        data.renameAlbum(forest, "a walk on the trip");

        search = host.start(new Intent(RuntimeEnvironment.getApplication(), Menu_SearchActivity_.class));
        // Upper-case TRIP still matches the lower-case album title and the renamed photo's text,
        // giving two results with the album first.
        ListView results = search("TRIP");
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("Summer trip", ((TextView) results.getChildAt(0).findViewById(R.id.searchTitle)).getText().toString());

        results.getChildAt(0).findViewById(R.id.layout_search_item).performClick();
        Activity opened = host.settle();
        assertTrue(opened instanceof AlbumActivity_);
        assertEquals(albumId, opened.getIntent().getSerializableExtra("albumId"));
        // Returns to the search screen, whose EditText is reused for the next query.
        host.back();

        results = search("harb");
        assertEquals(1, results.getAdapter().getCount());
        // The "harb" hit is the harbour photo, so the album it opens also carries a photoId extra.
        results.getChildAt(0).findViewById(R.id.layout_search_item).performClick();
        opened = host.settle();
        assertTrue(opened instanceof AlbumActivity_);
        assertEquals(albumId, opened.getIntent().getSerializableExtra("albumId"));
        assertTrue(opened.getIntent().hasExtra("photoId"));

        host.back();
        results = search("");
        assertEquals(1, results.getAdapter().getCount());
    }
}
