/*
 * Robolectric tests for the start screen. Launch initialises the app class and the mediation SDK,
 * and a grid shows the eight recognition kinds. A grid tap starts the camera screen with that
 * kind's index, and the title bar links to settings, history and back.
 */
package com.hh.wifispeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.hh.wifispeed.MyApplication;
import com.hh.wifispeed.TestSupport;
import com.hh.wifispeed.adUtils.MediationSdkInit;
import com.hh.wifispeed.shibie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheEightKindsAndATapOpensThatKind() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(MediationSdkInit.initialized);
        String shown = TestSupport.shownTexts(activity.getWindow().getDecorView());
        for (String kind : new String[]{"花草树木", "果蔬菜品", "菜品识别", "地标识别", "动物识别", "品牌识别", "货币识别", "红酒识别"}) {
            assertTrue(kind, shown.contains(kind));
        }
        GridView grid = activity.findViewById(R.id.gv_menu);
        assertEquals(8, grid.getAdapter().getCount());

        // The grid position is passed on unchanged as the "type" extra. The same index selects the
        // kind in TakePhotoActivity and ResultActivity.
        grid.performItemClick(null, 3, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", -1));

        activity.findViewById(R.id.tv_history).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleBarShowsTheTitleOpensSettingsAndGoesBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("拍照识物", activity.tv_title.getText().toString());
        // An empty title is ignored and the previous title stays.
        activity.setTitleText("");
        assertEquals("拍照识物", activity.tv_title.getText().toString());

        TestSupport.click(activity.tv_titleRight);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The back control in the title bar finishes the activity.
        TestSupport.click(activity.findViewById(R.id.rl_titleBack));
        assertTrue(activity.isFinishing());
    }
}
