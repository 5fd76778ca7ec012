/*
 * Robolectric tests for the settings screen against the stub app server. confirm opens the screen,
 * taps a menu row and accepts the dialog that follows. Both log-out and account deletion end with
 * a new session stored locally and known to the server, after which the screen closes. The switch
 * state must outlive the activity.
 */
package com.hh.wifispeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.hh.wifispeed.MyApplication;
import com.hh.wifispeed.TestSupport;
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

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServers(context);
    }

    /**
     * Taps the row and then accepts the latest dialog, so the row is expected to open an
     * AlertDialog before doing anything.
     */
    public SettingActivity confirm(int menu) {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.click(activity.findViewById(menu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public void assertLoggedInAfresh(SettingActivity activity, String oldAuthorization) {
        // Waits for the screen to finish. It then checks that the stored authorization changed,
        // that the stub server maps the stored user id to it, and that the in-memory user has the
        // same id.
        TestSupport.waitFor(activity::isFinishing);
        String userId = ConfigLoader.getUserId(context);
        String authorization = ConfigLoader.getAuthorization(context);
        assertNotEquals(oldAuthorization, authorization);
        assertEquals(authorization, AppServer.users.get(userId));
        assertEquals(userId, MyApplication.userInfo.userId);
    }

    @Test
    public void logOutStoresANewSessionAndCloses() {
        ConfigLoader.saveAuthorization(context, "old");
        assertLoggedInAfresh(confirm(R.id.rl_loginOut), "old");
    }

    @Test
    public void deleteAccountRemovesTheUserThenLogsInAfresh() {
        // An authorization the stub server does not know makes deletion refuse with a log-in-first
        // toast, and the screen stays open.
        ConfigLoader.saveAuthorization(context, "nobody");
        SettingActivity refused = confirm(R.id.rl_register);
        TestSupport.waitFor(() -> ShadowToast.showedToast("请先登录"));
        assertFalse(refused.isFinishing());

        // Registers a server user whose authorization matches the stored one, so deletion succeeds
        // and removes that entry.
        AppServer.users.put("deleted", "to-delete");
        ConfigLoader.saveAuthorization(context, "to-delete");
        SettingActivity activity = confirm(R.id.rl_register);
        assertLoggedInAfresh(activity, "to-delete");
        assertFalse(AppServer.users.containsKey("deleted"));
    }

    @Test
    public void theSwitchKeepsItsState() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(activity.img_switch.isSelected());
        TestSupport.click(activity.findViewById(R.id.rl_switch));
        assertTrue(activity.img_switch.isSelected());
        // A freshly built screen reads the switch as on, so its state is stored outside the
        // activity.
        assertTrue(Robolectric.buildActivity(SettingActivity.class).setup().get().img_switch.isSelected());
    }
}
