/*
 * Robolectric tests for the history screen, the record store behind it, and the contact screen.
 * Records are saved through ConfigLoader before the activity is built, so the screen reads them
 * during setup. The screen flattens history into one adapter list of date headers and photo items,
 * and each header spans a full grid row.
 */
package com.hh.wifispeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hh.wifispeed.bean.RecognitionData;
import com.hh.wifispeed.bean.RecognitionResultInfo;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a record with a single result of the given name. The other test classes reuse it to
     * make saved or passed-in records.
     */
    public static RecognitionData record(String path, String time, String name) {
        RecognitionData data = new RecognitionData();
        data.path = path;
        data.time = time;
        RecognitionResultInfo info = new RecognitionResultInfo();
        info.name = name;
        data.list = new ArrayList<>();
        data.list.add(info);
        return data;
    }

    @Test
    public void recordsStandUnderADateHeaderSpanningTheGridAndATapReopensOne() {
        // Three records over two days. The saving order matters because the screen lists later
        // days and later-saved records first.
        ConfigLoader.saveRecognitionData(context, record("/a.jpg", "2026年12月15日", "a"));
        ConfigLoader.saveRecognitionData(context, record("/b.jpg", "2026年12月16日", "b"));
        ConfigLoader.saveRecognitionData(context, record("/c.jpg", "2026年12月16日", "c"));
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Robolectric does not lay views out by itself. Measuring and laying out the list at
        // 1080x1920 creates the view holders that findViewHolderForAdapterPosition returns.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);

        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.ll_empty.getVisibility());
        // Expected order: the later day's header, its records newest first (c was saved after b),
        // then the earlier day's header and its record. A span of 3 marks a header that fills a
        // row of the three-column grid.
        String[] expected = {"2026年12月16日", "/c.jpg", "/b.jpg", "2026年12月15日", "/a.jpg"};
        int[] spans = {3, 1, 1, 3, 1};
        GridLayoutManager grid = (GridLayoutManager) activity.recyclerView.getLayoutManager();
        assertEquals(expected.length, activity.records.size());
        for (int i = 0; i < expected.length; i++) {
            RecognitionData item = activity.records.get(i);
            // A header row shows the record's time, so the time is compared there. A photo row is
            // identified by its path.
            assertEquals(expected[i], spans[i] == 3 ? item.time : item.path);
            assertEquals(spans[i], grid.getSpanSizeLookup().getSpanSize(i));
        }
        // Position 3 is the second header; its bound text must be the earlier date.
        View header = activity.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("2026年12月15日", ((TextView) header.findViewById(R.id.textView)).getText().toString());

        // Position 2 is the /b.jpg item. Tapping it must start ResultActivity with that record as
        // the serializable "data" extra.
        activity.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/b.jpg", ((RecognitionData) next.getSerializableExtra("data")).path);
    }

    @Test
    public void noRecordsShowTheEmptyView() {
        // No records are saved in this test, so the empty view shows instead of the list.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.ll_empty.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void aRecordIsKeptOncePerPathAndDeletedByPath() {
        // The same path is saved twice. Two records remain, and the replaced one now sits last
        // with the newer result, so a save removes the old entry and appends the new one.
        ConfigLoader.saveRecognitionData(context, record("/a.jpg", "2026年12月15日", "old"));
        ConfigLoader.saveRecognitionData(context, record("/b.jpg", "2026年12月15日", "b"));
        ConfigLoader.saveRecognitionData(context, record("/a.jpg", "2026年12月16日", "new"));
        ArrayList<RecognitionData> list = ConfigLoader.getHistoryList(context);
        assertEquals(2, list.size());
        assertEquals("/b.jpg", list.get(0).path);
        assertEquals("new", list.get(1).list.get(0).getName());

        // Deletion matches on path alone, because the time and name of the passed record are
        // blank.
        ConfigLoader.deleteRecognitionData(context, record("/a.jpg", "", ""));
        assertEquals(1, ConfigLoader.getHistoryList(context).size());
    }

    @Test
    public void contactUsShowsAndCopiesTheNumber() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("QQ群：123456789", activity.tv_contactNo.getText().toString());
        // The row copies only the number, without its label, to the clipboard and confirms with a
        // toast.
        activity.rl_contact.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("已将QQ群号复制到粘贴板"));
    }
}
