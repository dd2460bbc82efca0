/*
 * Drives the app's entry points the way other apps reach them: a view intent for one image, a view
 * intent for a folder row of the media store, a view intent with no data, and a get-content pick.
 * Each test builds an AppHost, seeds photos under a temporary Camera folder, lets resolved pick
 * the target activity from the manifest filters, and starts it through the host. host.settle
 * returns the activity on top after a click, and host.back returns the one beneath it. The pick
 * test moves through the grids with tap and photo, then reads the result the albums screen set
 * before it finished.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Runs under Robolectric, so the package manager, content resolver and media store are emulated
 * inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalIntentsTest {
    /**
     * A fresh temporary directory for each test; its Camera subfolder holds the photo files the
     * host registers.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The intent as another app sends it, addressed to the activity the manifest's filters pick. */
    private static Intent resolved(Intent intent) {
        // Takes the first match only; if no manifest filter accepts the intent, get(0) throws
        // IndexOutOfBoundsException and the test fails there.
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        return intent.setClassName(RuntimeEnvironment.getApplication(), name);
    }

    @Test
    public void viewingAPhotoFromAnotherAppShowsItAndItsInfo() throws Exception {
        AppHost host = new AppHost();
        // addPhoto returns the media store id of the new image, which becomes the last path
        // segment of the content URI below.
        long id = host.addPhoto(new File(folder.getRoot(), "Camera"), "a.jpg", Color.RED, 1_600_000_000_000L);
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

        // A bare content URI with a JPEG type; the pager must then hold exactly that one image.
        Activity viewer = host.start(resolved(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg")));
        assertTrue(viewer instanceof Intent_ProcessViewActivity_);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.photoViewPager)).getAdapter().getCount());

        // The viewer's info button starts a second activity, which settle returns as the new top.
        viewer.findViewById(R.id.photoInfo).performClick();
        Activity info = host.settle();
        assertTrue(info instanceof Intent_ProcessView_PhotoInfoActivity_);
        assertEquals("a.jpg", ((TextView) info.findViewById(R.id.fileName)).getText().toString());
        // The assertion fixes the size format: width x height, then px.
        assertEquals("64x48 px", ((TextView) info.findViewById(R.id.filePixel)).getText().toString());
    }

    @Test
    public void aFolderFromTheMediaStoreIsPagedImageByImage() throws Exception {
        AppHost host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        host.addPhoto(camera, "a.jpg", Color.RED, 1_600_000_000_000L);
        host.addPhoto(camera, "b.png", Color.BLUE, 1_600_000_600_000L);
        // A non-image file in the same folder; the count of two below shows the viewer pages only
        // the images.
        new File(camera, "notes.txt").createNewFile();
        ContentValues row = new ContentValues();
        // The folder row carries only the folder path in DATA; the viewer must list the folder's
        // images from that path.
        row.put(MediaStore.Files.FileColumns.DATA, camera.getAbsolutePath());
        Uri folderUri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);

        Activity viewer = host.start(resolved(new Intent(Intent.ACTION_VIEW).setDataAndType(folderUri, "image/*")));
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.photoViewPager)).getAdapter().getCount());
    }

    @Test
    public void aViewIntentWithoutDataShowsNoPhoto() throws Exception {
        // A type but no URI: the activity still opens but leaves the pager without an adapter.
        Activity viewer = new AppHost().start(resolved(new Intent(Intent.ACTION_VIEW).setType("image/jpeg")));
        assertTrue(viewer instanceof Intent_ProcessViewActivity_);
        assertNull(((ViewPager) viewer.findViewById(R.id.photoViewPager)).getAdapter());
    }

    @Test
    public void pickingAPhotoReturnsItsContentUriWithReadPermission() throws Exception {
        AppHost host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        host.addPhoto(camera, "a.jpg", Color.RED, 1_600_000_000_000L);
        // Keeps the id of b.jpg, the later of the two; the result URI must carry it, because the
        // first photo cell of the grid is the one picked.
        long id = host.addPhoto(camera, "b.jpg", Color.BLUE, 1_600_000_600_000L);

        Activity albums = host.start(resolved(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)));
        assertTrue(albums instanceof Intent_ProcessPickAlbumsActivity_);
        ViewGroup grid = albums.findViewById(R.id.albumContainer);
        // The album grid gets real touch events through its own touch handling rather than
        // performClick on the cell.
        tap(grid, grid.getChildAt(0));
        assertTrue(host.settle() instanceof Intent_ProcessPickAlbumActivity_);
        assertTrue(host.back() == albums); // backing out of an album returns nothing and keeps the pick open
        assertTrue(!albums.isFinishing());

        // A second tap on the same album, after backing out, opens it again for the actual pick.
        tap(grid, grid.getChildAt(0));
        Activity album = host.settle();

        // photo searches the whole window, so it finds the first clickable AlbumImageView however
        // deeply the album layout nests it.
        photo(album.getWindow().getDecorView()).performClick();
        host.settle();

        // The pick finishes the albums screen, not only the album, so the caller receives the
        // result from the activity it started.
        assertTrue(albums.isFinishing());
        Intent result = shadowOf(albums).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), result.getData());
        // Masking with the read-grant flag checks that bit alone; any other flags on the result do
        // not matter.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The first photo cell of the album grid that answers a tap. */
    private static View photo(View view) {
        // Depth-first in child order: a clickable AlbumImageView is returned at once, and
        // non-clickable ones are passed over.
        if (view instanceof AlbumImageView && view.isClickable()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = photo(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when the subtree holds no such view; the caller's performClick would then throw
        // NullPointerException.
        return null;
    }

    /**
     * Taps the child's centre in the parent's coordinates; for example, a child with left 0, top
     * 200, width 180 and height 180 is tapped at (90, 290).
     */
    private static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, and the up comes 50 ms later in event time, well below
        // the default long-press timeout, so the pair counts as a tap.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
