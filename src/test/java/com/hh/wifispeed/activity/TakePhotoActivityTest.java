/*
 * Robolectric tests for the camera screen using shadow cameras, with a back camera at id 0 and a
 * front camera at id 1. The screen opens on the kind given in the "type" extra. The shutter or the
 * gallery then passes the photo path, the currently selected kind and whether it came from the
 * camera on to the result screen. Switching cameras opens the other facing only when one exists.
 */
package com.hh.wifispeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.hh.wifispeed.TestSupport;
import com.hh.wifispeed.shibie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void addCameras() {
        // Registered before each test because the activity opens a camera during setup.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    public TakePhotoActivity open(int type) {
        return Robolectric.buildActivity(TakePhotoActivity.class, new Intent(context, TakePhotoActivity.class).putExtra("type", type)).setup().get();
    }

    public void click(TakePhotoActivity activity, int id) {
        // Resetting lastClickTime before each tap gets past the screen's guard against repeated
        // taps, which would otherwise drop taps made close together.
        activity.lastClickTime = 0;
        TestSupport.click(activity.findViewById(id));
    }

    @Test
    public void opensOnItsKindWithTheTipShownForTwoSeconds() {
        TakePhotoActivity activity = open(5);
        assertEquals(8, activity.tabLayout.getTabCount());
        assertEquals(5, activity.tabLayout.getSelectedTabPosition());
        // Kind 5 shows the brand tip drawable.
        assertEquals(R.drawable.ic_photo_brand, shadowOf(activity.img_tip.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.img_tip.getVisibility());
        // Advancing the looper by two seconds runs the delayed hide of the tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.img_tip.getVisibility());
    }

    @Test
    public void theShutterAndTheGalleryOpenTheResultForTheChosenKind() throws Exception {
        TakePhotoActivity activity = open(2);
        // The screen opens as kind 2, then tab 4 is selected, and the result carries 4. The
        // current tab therefore wins over the starting extra.
        activity.tabLayout.getTabAt(4).select();
        // With auto focus listed as supported, the shutter sets the focus mode to auto before
        // shooting.
        shadowOf(activity.camera.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO);
        click(activity, R.id.commitView);
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, activity.camera.getParameters().getFocusMode());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File picture = new File(result.getStringExtra("path"));
        assertTrue(picture.exists());
        assertEquals(context.getExternalFilesDir("photoRecognition"), picture.getParentFile());
        assertTrue(picture.getName().endsWith(".jpg"));
        assertEquals(4, result.getIntExtra("type", -1));
        assertTrue(result.getBooleanExtra("fromCamera", false));

        File photo = TestSupport.writePhoto(context, "picked.jpg", Color.RED);
        click(activity, R.id.tv_gallery);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file URI is passed on as its plain file path, marked as not from the camera.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        result = shadowOf(activity).getNextStartedActivity();
        assertEquals(photo.getPath(), result.getStringExtra("path"));
        assertEquals(4, result.getIntExtra("type", -1));
        assertFalse(result.getBooleanExtra("fromCamera", true));
    }

    @Test
    public void switchingTurnsTheBackCameraToTheFrontAndBack() {
        TakePhotoActivity activity = open(0);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, activity.currentFacing);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        click(activity, R.id.tv_change);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, activity.currentFacing);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // A fixed-focus front camera shoots without being asked for auto focus.
        shadowOf(activity.camera.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_FIXED);
        activity.camera.getParameters().setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        click(activity, R.id.commitView);
        // The focus mode stays fixed, and a result screen is still started.
        assertEquals(Camera.Parameters.FOCUS_MODE_FIXED, activity.camera.getParameters().getFocusMode());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // Switching again reopens camera id 0.
        click(activity, R.id.tv_change);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void withOnlyABackCameraSwitchingKeepsIt() {
        // Only a back camera is registered, so switching finds no front camera and keeps the back
        // one open.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        TakePhotoActivity activity = open(0);
        click(activity, R.id.tv_change);
        assertNotNull(activity.camera);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, activity.currentFacing);
    }
}
