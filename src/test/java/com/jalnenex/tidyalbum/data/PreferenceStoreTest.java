/*
 * Checks that the alarm, status-filter and passcode settings maps are stored apart. Each map is
 * saved through PreferenceStore in turn and then read back, so a later save must not clear or
 * overwrite the keys of another map.
 */
package com.jalnenex.tidyalbum.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {

    @Test
    public void rollFilterAlbumFlagsAndAlarmAreKeptApart() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> alarm = new HashMap<>();
        alarm.put("alarm.use", "y");
        alarm.put("alarm.type", "ut");
        PreferenceStore.saveAlarmSettings(context, alarm);
        HashMap<String, String> filter = new HashMap<>();
        filter.put("status.filtertype", "2");
        filter.put("status.filterprogress", "40");
        PreferenceStore.saveStatusSettings(context, filter);
        // This read comes first so that the save writes back every existing passcode key with only
        // the favourite flag changed.
        HashMap<String, String> flags = PreferenceStore.getPasscodeSettings(context);
        flags.put("setting.albums.favorite", "n");
        PreferenceStore.savePasscodeSettings(context, flags);

        assertEquals(alarm, PreferenceStore.getAlarmSettings(context));
        assertEquals(filter, PreferenceStore.getStatusSettings(context));
        assertEquals("n", PreferenceStore.getPasscodeSettings(context).get("setting.albums.favorite"));
        // The allphoto key is never set here, so its "y" comes from what the first read returned,
        // and it must survive the save.
        assertEquals("y", PreferenceStore.getPasscodeSettings(context).get("setting.albums.allphoto"));
    }
}
