package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TourTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstRunOpensTheTourAndItsImportBringsThePhotosIntoTheRoll() throws Exception {
        AppHost host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        host.addPhoto(camera, "a.jpg", Color.RED, 1_600_000_000_000L);
        host.addPhoto(camera, "b.jpg", Color.BLUE, 1_600_000_600_000L);
        host.addPhoto(camera, "c.jpg", Color.GREEN, 1_610_000_000_000L);

        Activity tour = host.launch();
        assertTrue(tour instanceof TutorialActivity_);

        tour.findViewById(R.id.introButton).performClick();
        host.settle();

        assertEquals(3, AlbumDao.getPhotoCountByStatus("rl"));
    }
}
