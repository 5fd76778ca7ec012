/*
 * Settings screen with a saved switch, log out and account deletion. Logging out cancels pending
 * requests on both request managers, clears the saved authorization, then calls UserApi.login to
 * get a new authorization and user id. It then fetches that user's info and closes the screen.
 * Deleting the account follows the same logout path once the delete call succeeds. Menu taps are
 * debounced, and both account actions ask for confirmation first.
 */
package com.hh.wifispeed.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.wifispeed.MyApplication;
import com.hh.wifispeed.base.BaseActivity;
import com.hh.wifispeed.bean.LoginInfo;
import com.hh.wifispeed.bean.UserInfo;
import com.hh.wifispeed.dialog.ConfirmDialog;
import com.hh.wifispeed.net.RecognitionRequestManager;
import com.hh.wifispeed.net.RequestManager;
import com.hh.wifispeed.net.UserApi;
import com.hh.wifispeed.net.interceptors.ResponseCallback;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ConfigLoader;
import com.hh.wifispeed.utils.JsonUtils;
import com.hh.wifispeed.utils.ToastUtils;

/**
 * 类名:SettingActivity
 * 功能:设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.img_switch)
    public ImageView img_switch;
    @BindView(R.id.rl_loginOut)
    public RelativeLayout rl_loginOut;
    /**
     * Mirrors the saved switch state; it is loaded in initView and flipped in clickMenu.
     */
    public boolean switchOn = false;

    /**
     * Stores the fetched user through MyApplication.setUserInfo and only then finishes, so the
     * screen closes only after a successful fetch; an error leaves it open.
     */
    public final void refreshUserInfo() {
        UserApi.getUserInfo(ConfigLoader.getUserId(this), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                UserInfo userInfo = (UserInfo) data;
                MyApplication.setUserInfo(userInfo);
                finish();
            }

            @Override
            public void onError(String code, String error, String message) {
            }
        });
    }

    public final void logout() {
        RequestManager.getInstance().cancelAll();
        RecognitionRequestManager.getInstance().cancelAll();
        // The login call below is made only after both managers are cancelled and the stored
        // authorization is set to null.
        ConfigLoader.saveAuthorization(this, null);
        UserApi.login(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Parsing, saving and the follow-up refreshUserInfo call are posted to the UI
                // thread before they run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String json = (String) data;
                        // A null body is skipped: nothing is saved and the screen stays open.
                        if (json != null) {
                            LoginInfo loginInfo = JsonUtils.fromJson(json, LoginInfo.class);
                            ConfigLoader.saveAuthorization(MyApplication.getContext(), loginInfo.getAuthorization());
                            MyApplication.setUserId(loginInfo.getUserId());
                            System.out.println("bean:" + loginInfo.getUserId());
                            refreshUserInfo();
                        }
                    }
                });
            }

            @Override
            public void onError(String code, String error, String message) {
                ToastUtils.show(SettingActivity.this, "请先检查网络");
            }
        });
    }

    public final void cancelAccount() {
        UserApi.deleteAccount(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Logout runs only after the server accepts the deletion; on failure the returned
                // message is shown and the current session is kept.
                logout();
            }

            @Override
            public void onError(String code, String message, String detail) {
                ToastUtils.show(SettingActivity.this, message);
            }
        });
    }

    public long lastClickTime = 0;

    @OnClick({R.id.rl_register, R.id.rl_loginOut, R.id.rl_switch})
    public void clickMenu(View view) {
        // Taps less than 1500 ms after the last accepted one are dropped, and the limit is shared
        // by all bound menu rows.
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.rl_loginOut:
                new ConfirmDialog(SettingActivity.this, "确定退出登录吗？", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.rl_register:
                new ConfirmDialog(SettingActivity.this, "确定注销账号吗？", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cancelAccount();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.rl_aboutUs:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", getResources().getString(R.string.contact_number));
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(this, "已将QQ群号复制到粘贴板");
                break;
            case R.id.rl_switch:
                // The new state is shown on the icon and saved at once, so initView restores it
                // the next time the screen opens.
                switchOn = !switchOn;
                img_switch.setSelected(switchOn);
                ConfigLoader.setSwitchState(this, switchOn);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitleText("个人主页");
        // The icon starts from the saved state, so it matches whatever was last stored through
        // setSwitchState.
        switchOn = ConfigLoader.getSwitchState(this);
        img_switch.setSelected(switchOn);
    }
}
