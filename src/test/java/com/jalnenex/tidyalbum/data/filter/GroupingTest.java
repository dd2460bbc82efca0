/*
 * Checks the grouping filters on small hand-built photo lists: time windows, distance, folder and
 * the combined smart grouping. The helpers set only a timestamp, coordinates or a folder name in
 * cameraModel. Each test then checks group sizes and the order of groups or keys.
 */
package com.jalnenex.tidyalbum.data.filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupingTest {
    private static final long NOON = 1500000000000L;
    private static final long MINUTE = 60000L;

    @Test
    public void photosWithinAnHourOfEachOtherShareATimeWindow() {
        ArrayList<Photo> photos = new ArrayList<>(Arrays.asList(
                at(NOON), at(NOON + 30 * MINUTE), at(NOON + 80 * MINUTE), at(NOON + 300 * MINUTE), at(-1)));
        // The first three photos are 30 and then 50 minutes apart, and the fourth comes 220
        // minutes later, so they split 3 and 1. The -1 timestamp goes to untimed instead of a
        // group.
        GroupResult result = TimeZoneFilter.groupByTimeWindow(photos, 10, 1);

        assertEquals(2, result.groupedItems.size());
        assertEquals(3, result.groupedItems.get(0).size());
        assertEquals(1, result.groupedItems.get(1).size());
        assertEquals(1, result.untimed.size());
    }

    @Test
    public void photosCloserThanTheDistanceShareAPlace() {
        ArrayList<Photo> photos = new ArrayList<>(Arrays.asList(
                near(37.5665, 126.9780), near(37.5670, 126.9790), near(35.1796, 129.0756), near(0, 0)));
        // The first two points differ by about 0.0005° latitude and 0.001° longitude, roughly 100
        // m, under the 1000 passed here. The third is hundreds of kilometres away, and (0,0) ends
        // up in untimed.
        GroupResult result = LocationFilter.groupByLocation(photos, 1000, 1);

        assertEquals(2, result.groupedItems.size());
        assertEquals(2, result.groupedItems.get(0).size());
        assertEquals(1, result.groupedItems.get(1).size());
        assertEquals(1, result.untimed.size());
    }

    @Test
    public void folderGroupsPutTheCameraFirstThenTheLargest() {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.addAll(in("Download", 1));
        photos.addAll(in("Camera", 2));
        photos.addAll(in("Screenshots", 3));
        Map<String, List<Photo>> groups = FolderFilter.groupByFolder("Camera roll", photos);

        // The "Camera" folder is renamed to the label and placed first although it is not the
        // largest. The rest follow by size, 3 before 1.
        assertEquals(Arrays.asList("Camera roll", "Screenshots", "Download"), new ArrayList<>(groups.keySet()));
        assertEquals(2, groups.get("Camera roll").size());
    }

    @Test
    public void photosWithoutAFolderNameStayInOneGroup() {
        ArrayList<Photo> photos = new ArrayList<>(in(null, 3));
        photos.addAll(in("Download", 1));
        Map<String, List<Photo>> groups = FolderFilter.groupByFolder("Camera roll", photos);

        // A null folder is kept as its own null key, not dropped or merged with Download.
        assertEquals(3, groups.get(null).size());
    }

    @Test
    public void smartGroupingKeepsBigFoldersAndGroupsTheRestByDay() {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.addAll(in("Screenshots", 20));
        photos.addAll(in("Camera", 12));
        GroupResult result = SmartFilter.buildSmartClusters(RuntimeEnvironment.getApplication(), photos, "Camera roll", 5);

        assertEquals(2, result.groupedItems.size());
        assertEquals(12, result.groupedItems.get(0).size());
        // The 12 Camera photos form the first group, ahead of the larger Screenshots one, and keep
        // their own cameraModel rather than the label.
        assertEquals("Camera", result.groupedItems.get(0).get(0).cameraModel);
        assertEquals(20, result.groupedItems.get(1).size());
        assertEquals(2, result.filters.size());
    }

    @Test
    public void aPlaceWhoseMonthsAreAllSmallIsGroupedOnce() {
        ArrayList<Photo> photos = new ArrayList<>(in("Camera", 13));
        for (Photo photo : photos) {
            photo.latitude = 37.5665;
            photo.longitude = 126.9780;
        }
        for (int i = 0; i < 12; i++) {
            Photo photo = near(35.1796, 129.0756);
            // i / 4 gives month steps 0 for i 0–3, 1 for i 4–7 and 2 for i 8–11, each step 31
            // days. So the second place has three months of four photos, each below the 5 passed
            // below.
            photo.timestamp = NOON + (i / 4) * 31 * 24 * 60 * MINUTE + i * MINUTE;
            photo.cameraModel = "Camera";
            photos.add(photo);
        }
        GroupResult result = SmartFilter.buildSmartClusters(RuntimeEnvironment.getApplication(), photos, "Camera roll", 5);

        int grouped = 0;
        for (List<Photo> group : result.groupedItems) {
            grouped += group.size();
        }
        // The group sizes add up to 13 + 12, the number of photos built.
        assertEquals(25, grouped);
    }

    private static Photo at(long millis) {
        Photo photo = new Photo();
        photo.timestamp = millis;
        return photo;
    }

    private static Photo near(double lat, double lon) {
        Photo photo = at(NOON);
        photo.latitude = lat;
        photo.longitude = lon;
        return photo;
    }

    /**
     * Builds photos one minute apart starting at NOON, with ids made of the folder name plus an
     * index; a null folder gives "null0", "null1" and so on.
     */
    private static List<Photo> in(String folder, int count) {
        List<Photo> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Photo photo = at(NOON + i * MINUTE);
            photo.id = folder + i;
            photo.cameraModel = folder;
            photos.add(photo);
        }
        return photos;
    }
}
