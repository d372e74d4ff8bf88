package com.ellelix.spooncardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.GameMusic;
import com.ellelix.spooncardgame.game_utility.PreferenceData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Collections;

/** Starts the app as a player does and drives it through its own screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    Application app;

    @Before
    public void resetApp() {
        app = RuntimeEnvironment.getApplication();
        // The app's singletons outlive a test in Robolectric's shared class loader.
        PreferenceData.inst = null;
        GameMusic.inst = null;
        FontTypeFace.inst = null;
        // Clearing the static handlers keeps a screen from an earlier test from receiving
        // messages.
        DashboardActivity.mHandler = null;
        AdsActivity.mHandler = null;
        PlayingActivity.mHandler = null;
        // As on a device: the app's own task is in front, and sounds can be created.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, DashboardActivity.class);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
        // Every sound gets a 200 ms length and no preparation delay, so it can be created and
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Launches the manifest's launcher and lets the splash's 3 s pass. */
    DashboardActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(GameSplashActivity.class, launch).setup().get();
        // Idling moves the main looper's clock on and runs what was posted in that time.
        idle(3000);
        assertTrue(splash.isFinishing());
        return follow(splash, DashboardActivity.class);
    }

    /** Opens the screen that from has just started, and checks that it is cls. */
    <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so a second call gives the next one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent, so its extras reach it.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Taps v a second after the last tap, past the screens' click debounce. */
    void click(View v) {
        idle(1000);
        assertTrue(v.performClick());
        // idle(0) runs what the click posted right away.
        idle(0);
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the app's alert dialog in front. */
    String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.alertcontent)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
