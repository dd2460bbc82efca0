package com.jalnenex.tidyalbum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import com.jalnenex.host.MediaStoreProvider;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The host for the start and the job tests: the device's MediaStore (the stand-in of stubs/), and
 * the part of the system that starts the activities the app asks for, keeps their back stack,
 * delivers results, and runs the main looper and the background tasks until the app settles.
 */
public class AppHost {
    /** Every activity started so far, in order, as class names. */
    public final List<String> started = new ArrayList<>();
    /** The intents the app sent out of itself (to other apps or the system's choosers), in order. */
    public final List<Intent> sent = new ArrayList<>();
    private final List<Entry> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public AppHost() {
        // The background pools outlive a test: what an earlier test left running ends first.
        for (int i = 0; i < 500 && (busy(BackgroundExecutor.DEFAULT_EXECUTOR) || busy(AsyncTask.THREAD_POOL_EXECUTOR)); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Each test is a new process: the database of an earlier test goes with it.
        AlbumDao.init(app);
    }

    /** A row in the media store for the image file, with its folder as the bucket and its EXIF position. */
    public long addPhoto(File file) throws IOException {
        ContentValues values = new ContentValues();
        String name = file.getName();
        File folder = file.getAbsoluteFile().getParentFile();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.TITLE, name.replaceFirst("\\.[^.]*$", ""));
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.SIZE, file.length());
        values.put(MediaStore.Images.Media.MIME_TYPE, name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
        values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        float[] position = new float[2];
        if (new ExifInterface(file.getAbsolutePath()).getLatLong(position)) {
            values.put(MediaStore.Images.Media.LATITUDE, position[0]);
            values.put(MediaStore.Images.Media.LONGITUDE, position[1]);
        }
        return Long.parseLong(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).getLastPathSegment());
    }

    /** Writes a small JPEG of one colour, taken at the given time, and adds it to the media store. */
    public long addPhoto(File folder, String name, int color, long takenAt) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(takenAt);
        return addPhoto(file);
    }

    /** Starts the manifest's launcher activity as the system would, and lets the app settle. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return start(main.setClassName(app, info.activityInfo.name));
    }

    /** Starts one activity with the intent, as another app or the app itself would, and settles. */
    public Activity start(Intent intent) {
        open(intent, -1);
        return settle();
    }

    /** Runs the main looper, the app's delayed messages and its background tasks until nothing moves. */
    public Activity settle() {
        return settle(400, 100);
    }

    /** As settle(), for at most the given rounds of stepMillis of looper time (0: without moving the clock). */
    public Activity settle(int rounds, long stepMillis) {
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 60_000;
        for (int round = 0; round < rounds && quiet < 12; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            boolean moved = follow();
            boolean working = busy(BackgroundExecutor.DEFAULT_EXECUTOR) || busy(AsyncTask.THREAD_POOL_EXECUTOR);
            if (moved || !shadowOf(Looper.getMainLooper()).isIdle() || working) {
                quiet = 0;
                // a background task still at work holds the rounds back for up to a minute of real time
                if (working && System.currentTimeMillis() < deadline) round--;
            } else {
                quiet++;
            }
            // background work takes real time: the rounds wait for it as for a quiet looper
            if (working || quiet > 0) {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return top();
    }

    /** True while a pool of the app's background tasks still runs or holds one. */
    private static boolean busy(Executor executor) {
        return executor instanceof ThreadPoolExecutor
                && (((ThreadPoolExecutor) executor).getActiveCount() > 0 || !((ThreadPoolExecutor) executor).getQueue().isEmpty());
    }

    /** The activity on top of the back stack, or null once all have finished. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Presses Back on the top activity and settles. */
    public Activity back() {
        top().onBackPressed();
        return settle();
    }

    /** Presses the Back key on the top activity, as the device sends it (the screen's onKeyDown sees it), and settles. */
    public Activity backKey() {
        Activity activity = top();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /** Draws the top activity's window into a PNG file. */
    public File screenshot(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private boolean follow() {
        boolean moved = false;
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            open(next.intent, next.requestCode);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) continue;
            stack.remove(i);
            entry.end();
            if (i == stack.size() && !stack.isEmpty()) {
                Entry below = stack.get(i - 1);
                if (entry.requestCode >= 0) {
                    shadowOf(below.controller.get()).receiveResult(entry.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                below.resume();
            }
            moved = true;
        }
        return moved;
    }

    /** Installs an app whose activity takes images sent with ACTION_SEND and ACTION_SEND_MULTIPLE. */
    public void addShareTarget(String packageName, String activityName, String label) {
        ComponentName component = new ComponentName(packageName, activityName);
        ActivityInfo activity = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SEND);
        filter.addAction(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            sent.add(intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        started.add(name);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).end();
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!stack.get(i).controller.get().getClass().getName().equals(name)) continue;
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).end();
                }
                // the top screen is paused while it takes the new intent, as the system does
                if (!stack.get(i).stopped) stack.get(i).controller.pause();
                stack.get(i).controller.newIntent(intent);
                if (!stack.get(i).stopped) stack.get(i).controller.resume();
                stack.get(i).resume();
                return;
            }
        }
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            stack.add(new Entry(Robolectric.buildActivity(type, intent).setup(), requestCode, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + name, e);
        }
    }

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Intent intent;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, int requestCode, Intent intent) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.intent = intent;
        }

        void stop() {
            if (!stopped) controller.pause().stop();
            stopped = true;
        }

        void resume() {
            if (stopped) controller.restart().resume();
            stopped = false;
        }

        void end() {
            stop();
            controller.destroy();
        }
    }
}
