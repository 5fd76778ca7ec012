package com.hh.wifispeed.adUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.reward.RewardItem;
import com.hh.wifispeed.MyApplication;
import com.hh.wifispeed.TestSupport;
import com.hh.wifispeed.activity.ContactUsActivity;
import com.hh.wifispeed.interceptors.AdCallback;
import com.hh.wifispeed.utils.ConfigLoader;
import com.hh.wifispeed.utils.InterstitialRecordUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class GmAdManagerTest {
    List<String> outcomes = new ArrayList<>();
    AdCallback callback = new AdCallback() {
        @Override
        public void success() {
            outcomes.add("success");
        }

        @Override
        public void fail() {
            outcomes.add("fail");
        }
    };

    public static boolean reported(String kind, String type, String codeId) {
        synchronized (AppServer.adReports) {
            for (Map<String, String> report : AppServer.adReports) {
                if (kind.equals(report.get("kind")) && type.equals(report.get("type"))
                        && (codeId == null || codeId.equals(report.get("codeId")))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aScreenShowsItsInterstitialAndReportsTheShow() {
        TestSupport.startServers(RuntimeEnvironment.getApplication());
        AppServer.adReports.clear();
        Robolectric.buildActivity(ContactUsActivity.class).setup();
        TestSupport.waitFor(() -> reported("show", "4", null) && reported("ecpm", "0", "YOUR_AD_UNIT_ID"));
    }

    @Test
    public void aRewardedAdSucceedsOnlyAfterItsRewardIsVerified() {
        Activity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        GmAdManager manager = new GmAdManager(activity);
        manager.setCallback(callback);
        TestSupport.waitFor(() -> !outcomes.isEmpty());
        assertEquals(List.of("success"), outcomes);

        outcomes.clear();
        manager.rewardVerified = false;
        manager.rewardListener.onRewardedAdClosed();
        manager.rewardPlayAgainListener.onRewardVerify(new RewardItem());
        manager.rewardPlayAgainListener.onRewardedAdClosed();
        assertTrue(outcomes.isEmpty());
        manager.rewardListener.onVideoError();
        assertEquals(List.of("fail"), outcomes);
    }

    @Test
    public void theStoredConfigCanForbidEachKindOfAd() {
        ConfigLoader.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("serverConfig", "{\"videoAD\":false,\"innerAD\":false}").commit();
        Activity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        GmAdManager manager = new GmAdManager(activity);
        manager.setCallback(callback);
        manager.requestInterstitial("102165873");
        assertEquals(List.of("success", "fail"), outcomes);
        assertNull(manager.rewardAd);
        assertNull(manager.interstitialAd);
    }

    @Test
    public void aMarkedPageLoadsNoSecondInterstitialUntilTheMarkIsRemoved() {
        Activity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        String page = activity.getLocalClassName();
        InterstitialRecordUtils.put(page, Boolean.TRUE);
        GmAdManager manager = new GmAdManager(activity);
        manager.callback = callback;
        manager.requestInterstitial("102165873");
        assertNull(manager.interstitialAd);

        InterstitialRecordUtils.remove(page);
        manager.requestInterstitial("102165873");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.interstitialShown);
        assertEquals(List.of("success"), outcomes);
        assertFalse(MyApplication.shownInterstitialPages.containsKey(page));
    }
}
