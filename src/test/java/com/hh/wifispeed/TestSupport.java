/*
 * Helpers shared by the Robolectric tests. startServers takes the ports from the app's URL string
 * resources, so the stubs listen where the app will call. waitFor and click drive the paused main
 * looper. writePhoto makes striped JPEGs in the folder the app reads photos from. shownTexts
 * flattens a view tree into its visible texts.
 */
package com.hh.wifispeed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hh.wifispeed.shibie.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;
import stubserver.RecognitionServer;

/**
 * What the tests share: the stub servers on the ports that the settings name, waiting for the
 * main thread, and photos to recognise.
 */
public class TestSupport {

    public static void startServers(Context context) {
        // Only the port is taken from each URL. A URL with no explicit port gives -1 from
        // Uri.getPort.
        RecognitionServer.start(Uri.parse(context.getString(R.string.recognition_server_url)).getPort());
        AppServer.start(Uri.parse(context.getString(R.string.app_server_url)).getPort());
    }

    /**
     * Runs the main thread's tasks until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, ten seconds from now.
        long end = System.currentTimeMillis() + 10000;
        // Replies from the stub servers arrive on other threads. Each pass drains the main looper
        // and then sleeps, which gives those threads time to post their results back.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Taps the view and runs what the tap posted: a bound view takes no other tap until then.
     */
    public static void click(View view) {
        view.performClick();
        // Robolectric's paused looper holds posted runnables until it is idled, so the effects of
        // a tap are visible only after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A JPEG in the photo folder made of side-by-side stripes of the given colours.
     */
    public static File writePhoto(Context context, String name, int... colours) throws IOException {
        // Each colour gets a stripe 100 pixels wide and 200 high. For example, three colours give
        // a 300x200 image.
        Bitmap bitmap = Bitmap.createBitmap(100 * colours.length, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < colours.length; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(new Rect(i * 100, 0, i * 100 + 100, 200), paint);
        }
        // Saved in the external photoRecognition folder, the same folder the camera screen writes
        // its pictures into.
        File file = new File(context.getExternalFilesDir("photoRecognition"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * The texts that a screen shows, one per line.
     */
    public static String shownTexts(View view) {
        // A hidden or gone view, and everything under it, adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView is a leaf here, including buttons and edit texts, which extend it. Its text
        // ends with a newline and nothing under it is searched.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // Children are visited in index order, depth first, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
