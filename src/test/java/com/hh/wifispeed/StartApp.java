/*
 * Starts the stub servers, builds the main screen under Robolectric, runs the main looper and
 * prints every visible text. It asserts nothing; the printed output is its result.
 */
package com.hh.wifispeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hh.wifispeed.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its launcher does, with the stub servers running, and prints what the
 * first screen shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // The servers start before the activity is built, so any request the screen makes during
        // setup finds a listener.
        TestSupport.startServers(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks that setup posted to the main thread, so the printed texts include what
        // those tasks changed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(TestSupport.shownTexts(activity.getWindow().getDecorView()));
    }
}
