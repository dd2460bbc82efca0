package com.jalnenex.tidyalbum;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start of the app under Robolectric, its host here (not a test: the test command leaves it
 * out). Run: mvn -B -q test -Dtest=AppStart -Dphotos=DIR
 * The images of DIR go into the media store, the launcher activity starts, each activity started
 * is printed, and the final screen is written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        File[] files = new File(System.getProperty("photos", ".")).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                    host.addPhoto(file);
                }
            }
        }
        Activity screen = host.launch();
        for (String name : host.started) {
            System.out.println("started " + name);
        }
        if (screen != null) {
            File png = host.screenshot(new File("target/screens/" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("screen " + png.getPath());
        }
    }
}
