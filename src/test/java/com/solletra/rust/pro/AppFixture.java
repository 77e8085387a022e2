/*
 * Test support that writes storage files, fakes an installed game, starts activities under
 * Robolectric and drives them by text and taps. start and follow record each activity's controller
 * so comeBack can replay a trip to the background and back. idle runs between steps so main-thread
 * posts and short worker threads settle.
 */
package com.solletra.rust.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared test fixture: prepared external storage (two mods, two maps), the game package installed, and helpers
 * that drive screens the way a user does (start, tap, come back).
 */
public final class AppFixture {
    public static final String GAME = "com.corrodinggames.rts";

    private AppFixture() {
    }

    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Writes UTF-8 text to a path relative to the storage root, creating parent folders and
     * replacing any existing file.
     */
    public static File write(String path, String text) throws Exception {
        File file = new File(root(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Two mods (one with mod-info.txt) and two maps, plus the game package. */
    public static void prepare(Application app) throws Exception {
        // tankmod has a mod-info.txt titled Tank Mod, while plainmod has only an ini with a [core]
        // section, so tests can cover both kinds of mod.
        write("rustedWarfare/units/tankmod/mod-info.txt", "[mod]\ntitle: Tank Mod\ndescription: Heavy tanks for testing\ntags: units\n");
        write("rustedWarfare/units/tankmod/tank.ini", "[core]\nname:tank\nprice:100\nmaxHp:200\n\n[graphics]\nimage:tank.png\n");
        write("rustedWarfare/units/plainmod/unit.ini", "[core]\nname:plain\n");
        write("rustedWarfare/maps/island.tmx", "<map/>");
        write("rustedWarfare/maps/desert.tmx", "<map/>");
        installGame(app);
    }

    /**
     * Registers the game with version 1.15 and a launcher activity, so both package lookups and
     * MAIN/LAUNCHER intent queries for it find something.
     */
    public static void installGame(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.versionName = "1.15";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        info.applicationInfo.sourceDir = new File(root(), "game.apk").getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityInfo launcher = new ActivityInfo();
        launcher.packageName = GAME;
        launcher.name = GAME + ".Main";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = launcher;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, resolve);
    }

    /**
     * Maps each started activity to its controller; comeBack works only for activities started
     * through start or follow.
     */
    private static final java.util.Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.HashMap<>();

    public static <T extends Activity> T start(Class<T> type) {
        return run(Robolectric.buildActivity(type));
    }

    private static <T extends Activity> T run(ActivityController<T> controller) {
        controller.setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The screen goes to the background for another one and comes back to the front, as Android does. */
    public static void comeBack(Activity activity) {
        // Runs the stop-and-restart lifecycle, so the activity's restart and resume logic runs
        // again, as when a screen on top of it closes.
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** Starts the screen the given activity last asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when no activity was started, or a different class was, and names what was found
        // instead.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + next);
        }
        // The new activity receives the captured intent, so any extras the caller set reach it.
        return run(Robolectric.buildActivity(type, next));
    }

    /** Runs pending main-thread work and waits a little for worker threads. */
    public static void idle() {
        // Twenty rounds of draining the main looper with 20 ms sleeps give worker threads about
        // 400 ms to post their results back.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt stops the waiting at once and skips the final drain.
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Every text shown on the screen, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views are skipped together with their whole subtree, so only what a user could
        // see is listed. Empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // List rows are built fresh from the adapter for every position instead of read from child
        // views, so rows outside the visible area are included too.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the clickable view that shows the given text (or holds a text view showing it), as a user does. */
    public static void clickText(Activity activity, String text) {
        // Searches from the decor view, and the first visible TextView with exactly this text, in
        // tree order, is taken. The tap at its centre reaches whichever clickable parent handles
        // the touch.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + texts(activity));
        }
        tap(view);
    }

    /** A finger tap in the middle of the view, through the window's touch dispatch. */
    public static void tap(View view) {
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View decor = view.getRootView();
        // A down and an up 50 ms apart at the same point go through the root view, so touch
        // handling and click listeners run as for a real finger.
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static View find(View view, String text) {
        // ListView contents are never searched; tests reach rows through tapRow instead.
        if (view.getVisibility() != View.VISIBLE || view instanceof ListView) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps row position of a ListView as a user does. */
    public static void tapRow(ListView list, int position) {
        // performItemClick with a freshly built row calls the list's item-click listener directly,
        // using the position as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }
}
