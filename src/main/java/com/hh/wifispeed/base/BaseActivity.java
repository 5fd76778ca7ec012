/*
 * Base for screens with a shared title bar. onCreate makes the status bar transparent with the
 * layout drawn behind it, hides the action bar, sets the subclass's layout, binds ButterKnife
 * views and click handlers, calls initView and then may request an interstitial ad. Back and
 * right-title clicks are routed to back and onRightClick, which subclasses can override.
 */
package com.hh.wifispeed.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.wifispeed.adUtils.GmAdManager;
import com.hh.wifispeed.shibie.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Read in onCreate after initView, so a subclass that sets it to false in a field initializer
     * or in initView skips the ad request.
     */
    public boolean showAd = true;
    @BindView(R.id.img_titleBack)
    public ImageView img_titleBack;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_titleRight)
    public TextView tv_titleRight;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // draw behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // The layout must contain img_titleBack, tv_title, tv_titleRight and rl_titleBack, because
        // the binding requires them. Binding runs before initView so that subclasses can already
        // use the bound fields there.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        if (showAd) {
            new GmAdManager(this).requestInterstitial("YOUR_AD_UNIT_ID");
        }

    }


    @OnClick(R.id.rl_titleBack)
    public void onClickBack(View view) {
        back();
    }

    @OnClick(R.id.tv_titleRight)
    public void onClickRight(View view) {
        onRightClick();
    }


    public abstract int getLayoutId();

    public void onRightClick() {
    }

    public abstract void initView();

    public void back() {
        onBackPressed();
    }

    public void setTitleText(String text) {
        // Null or empty text leaves the current title unchanged.
        if (!TextUtils.isEmpty(text)) {
            this.tv_title.setText(text);
        }
    }
}
