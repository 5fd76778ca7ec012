/*
 * Robolectric tests for the result screen against the stub recognition server. Every opening shows
 * a confirm dialog first. open presses one of its buttons and drains the looper; recognition then
 * finishes off the main thread, so tests wait for the adapter to appear. The tests cover a new
 * photo being recognised and saved, a saved record shown without any call, starring and
 * unstarring, and failures that end in toasts.
 */
package com.hh.wifispeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hh.wifispeed.MyApplication;
import com.hh.wifispeed.TestSupport;
import com.hh.wifispeed.bean.RecognitionData;
import com.hh.wifispeed.net.RecognitionApi;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ConfigLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServers(context);
        // The cached token is a static on MyApplication and would survive from an earlier test.
        // Clearing it makes the first token request visible to the assertions.
        MyApplication.baiduTokenResult = null;
    }

    /**
     * Builds the activity with the given extras, answers the dialog shown during setup with the
     * given button, then runs whatever the answer posted.
     */
    public ResultActivity open(Intent intent, int button) {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent.setClass(context, ResultActivity.class)).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewPhotoEndsOnItsResultPagesAndInHistory() throws Exception {
        // A red stripe and a blue stripe. The assertions below expect one result per stripe colour
        // from the stub server, hence two pages.
        File photo = TestSupport.writePhoto(context, "two.jpg", Color.RED, Color.BLUE);
        ResultActivity activity = open(new Intent().putExtra("path", photo.getPath()).putExtra("type", 0)
                .putExtra("fromCamera", false), DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> activity.adapter != null);

        assertNotNull(activity.imageView.getDrawable());
        assertNotNull(MyApplication.baiduTokenResult);
        assertEquals(2, activity.adapter.getCount());
        assertEquals("红色植物", text(activity.adapter.views.get(0), R.id.tv_name));
        assertEquals("蓝色植物", text(activity.adapter.views.get(1), R.id.tv_name));
        assertTrue(text(activity.adapter.views.get(0), R.id.tv_score).matches("[0-9.]+%"));
        assertTrue(text(activity.adapter.views.get(0), R.id.tv_desc).startsWith("图片中红色约占"));
        // The counters checked are at indices 0 and 2, for pages one and two. After moving to page
        // two, the first becomes INVISIBLE and the second VISIBLE.
        assertEquals("1/2", activity.textViews.get(0).getText().toString());
        assertEquals(View.VISIBLE, activity.textViews.get(0).getVisibility());
        activity.viewPager.setCurrentItem(1);
        assertEquals("2/2", activity.textViews.get(2).getText().toString());
        assertEquals(View.VISIBLE, activity.textViews.get(2).getVisibility());
        assertEquals(View.INVISIBLE, activity.textViews.get(0).getVisibility());

        RecognitionData saved = ConfigLoader.getHistoryList(context).get(0);
        assertEquals(photo.getPath(), saved.path);
        // The record's time is today's date in the same pattern the history screen groups by.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), saved.time);
        assertEquals(2, saved.list.size());

        // The second recognition, of type 3, must leave the access token unchanged, so a held
        // token is reused and no new one is fetched.
        String token = MyApplication.baiduTokenResult.getAccess_token();
        File second = TestSupport.writePhoto(context, "landmark.jpg", Color.YELLOW);
        ResultActivity landmark = open(new Intent().putExtra("path", second.getPath()).putExtra("type", 3), DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> landmark.adapter != null);
        assertEquals("黄色地标", text(landmark.adapter.views.get(0), R.id.tv_name));
        // A single result hides the page-counter row.
        assertEquals(View.GONE, landmark.ll_count.getVisibility());
        assertEquals(token, MyApplication.baiduTokenResult.getAccess_token());
    }

    @Test
    public void aSavedRecordReopensWithoutCallingTheService() throws Exception {
        RecognitionData record = HistoryActivityTest.record(TestSupport.writePhoto(context, "saved.jpg", Color.RED).getPath(), "2026年12月15日", "玫瑰");
        // Opening with a "data" extra instead of a path shows the stored results. The token stays
        // null, which shows no service call was made.
        ResultActivity activity = open(new Intent().putExtra("data", record), DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> activity.adapter != null);
        assertEquals("玫瑰", text(activity.adapter.views.get(0), R.id.tv_name));
        assertEquals(View.GONE, activity.ll_count.getVisibility());
        assertNull(MyApplication.baiduTokenResult);
    }

    @Test
    public void starringSavesAndUnstarringDeletesTheRecord() throws Exception {
        RecognitionData record = HistoryActivityTest.record(TestSupport.writePhoto(context, "star.jpg", Color.RED).getPath(), "2026年12月15日", "玫瑰");
        // Gives the record a second result by borrowing the result object of a throwaway record.
        record.list.add(HistoryActivityTest.record("", "", "月季").list.get(0));
        ResultActivity activity = open(new Intent().putExtra("data", record), DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> activity.adapter != null);

        // Tapping the star on page two also selects the star on page one and marks the first
        // result collected. In the stored copy the second result is collected too, so a star
        // applies to every result of the record.
        activity.collectViews.get(1).performClick();
        assertTrue(activity.collectViews.get(0).isSelected());
        assertTrue(activity.recognitionData.list.get(0).isCollect());
        assertTrue(ConfigLoader.getHistoryList(context).get(0).list.get(1).isCollect());

        // Unstarring from page one clears every star and removes the record from history entirely.
        activity.collectViews.get(0).performClick();
        assertFalse(activity.collectViews.get(1).isSelected());
        assertFalse(activity.recognitionData.list.get(1).isCollect());
        assertTrue(ConfigLoader.getHistoryList(context).isEmpty());
    }

    @Test
    public void cancellingThePromptClosesAndAMissingPhotoStopsFirst() {
        // Points to a file that is never written.
        File photo = new File(context.getExternalFilesDir("photoRecognition"), "missing.jpg");
        // Setup alone shows the missing-photo toast and no dialog, so the file check runs before
        // the prompt.
        Robolectric.buildActivity(ResultActivity.class, new Intent(context, ResultActivity.class).putExtra("path", photo.getPath())).setup();
        assertTrue(ShadowToast.showedToast("该图片已不存在"));
        assertNull(ShadowDialog.getLatestDialog());

        // Pressing the negative button on the prompt closes the screen.
        ResultActivity activity = open(new Intent().putExtra("data", HistoryActivityTest.record(photo.getPath(), "", "a")), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnrecognisablePhotoAndAFailedTokenToast() throws Exception {
        // Eight stripes of different colours. The stub server answers with nothing usable, so the
        // change-photo toast appears and no record is saved.
        File photo = TestSupport.writePhoto(context, "many.jpg", Color.RED, 0xFFFF8000, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, 0xFF8000FF, Color.WHITE);
        open(new Intent().putExtra("path", photo.getPath()).putExtra("type", 4), DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> ShadowToast.showedToast("请换一张照片识别！"));
        assertTrue(ConfigLoader.getHistoryList(context).isEmpty());

        // Clearing the cached token and blanking the static api key forces a fresh token request
        // that fails. The key is restored in finally because it is static and shared with later
        // tests.
        MyApplication.baiduTokenResult = null;
        String apiKey = RecognitionApi.apiKey;
        RecognitionApi.apiKey = "";
        try {
            open(new Intent().putExtra("path", photo.getPath()).putExtra("type", 4), DialogInterface.BUTTON_POSITIVE);
            TestSupport.waitFor(() -> ShadowToast.showedToast("获取百度Token失败"));
        } finally {
            RecognitionApi.apiKey = apiKey;
        }
    }
}
