/*
 * Robolectric tests for the feedback screen. Photos are attached through the system picker only
 * once storage permission is granted, up to three. Feedback must contain text before it is posted
 * to the stub app server, after which the screen closes.
 */
package com.hh.wifispeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.hh.wifispeed.TestSupport;
import com.hh.wifispeed.shibie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {
    Application context = RuntimeEnvironment.getApplication();

    @Test
    public void photosAreAddedFromTheAddCellOnlyWithStoragePermission() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // Without storage permission, a tap on the add cell shows a toast and starts nothing.
        activity.gv_photo.performItemClick(null, 0, 0);
        assertTrue(ShadowToast.showedToast("您未同意访问相册权限,请到手机设置中同意权限后再试！"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri photo = Uri.fromFile(TestSupport.writePhoto(context, "feedback.jpg", Color.RED));
        // Each round taps the cell at the current photo count, where the add cell sits, and
        // returns the photo as the picker's result.
        for (int added = 0; added < 3; added++) {
            activity.gv_photo.performItemClick(null, added, 0);
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
            assertEquals(added + 1, activity.photoUris.size());
        }
        assertEquals(3, activity.photoAdapter.getCount());
        ImageView cell = activity.photoAdapter.getView(0, null, activity.gv_photo).findViewById(R.id.imageView);
        assertNotNull(cell.getDrawable());
        // After three photos, position 2 holds a photo instead of an add cell and no picker
        // starts, so three is the limit.
        activity.gv_photo.performItemClick(null, 2, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedbackIsSentOnlyWithTextThenTheScreenCloses() {
        TestSupport.startServers(context);
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        activity.gv_question.performItemClick(null, 1, 0);
        // Tapping a question option stores its index as the selected one.
        assertEquals(1, activity.questionAdapter.selectedIndex);

        int received = AppServer.feedback.size();
        // Text that is only spaces is rejected. The counter still counts its three characters
        // against the 400 limit.
        activity.et_content.setText("   ");
        TestSupport.click(activity.findViewById(R.id.tv_commit));
        assertTrue(ShadowToast.showedToast("请输入您的宝贵意见"));
        assertFalse(activity.isFinishing());
        assertEquals("3/400", activity.tv_fontSize.getText().toString());

        activity.et_content.setText("识别很准");
        assertEquals("4/400", activity.tv_fontSize.getText().toString());
        TestSupport.click(activity.findViewById(R.id.tv_commit));
        TestSupport.waitFor(activity::isFinishing);
        // The stub server's feedback list gains the sent text at the index recorded before
        // sending.
        assertEquals("识别很准", AppServer.feedback.get(received));
        assertTrue(ShadowToast.showedToast("提交成功！非常感谢您的意见反馈，我们会及时查阅改进！"));
    }
}
