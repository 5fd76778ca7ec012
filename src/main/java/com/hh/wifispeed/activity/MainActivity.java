/*
 * Home screen filled in through BaseActivity's layout and initView hooks. Tapping a grid cell
 * starts TakePhotoActivity with that cell's position as the recognition kind. Three text links
 * open the history, suggestion and contact screens, and the title bar's right button opens
 * settings.
 */
package com.hh.wifispeed.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hh.wifispeed.adapter.HomeMenuAdapter;
import com.hh.wifispeed.base.BaseActivity;
import com.hh.wifispeed.shibie.R;

/**
 * 类名:MainActivity
 * 功能:首页, the eight kinds of recognition and the ways to the other screens
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.app_name));
        tv_titleRight.setText("设置");
        GridView gv_menu = findViewById(R.id.gv_menu);
        gv_menu.setAdapter(new HomeMenuAdapter(this));
        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position itself is the kind, so the cells' order in HomeMenuAdapter must
                // match the kind numbers TakePhotoActivity works with, e.g. cell 0 for kind 0.
                TakePhotoActivity.start(MainActivity.this, position);
            }
        });
        openOnClick(R.id.tv_history, HistoryActivity.class);
        openOnClick(R.id.tv_suggestion, SuggestionActivity.class);
        openOnClick(R.id.tv_contact, ContactUsActivity.class);
    }

    /**
     * The view id must exist in the current layout, since findViewById's result is used without a
     * check.
     */
    public final void openOnClick(int viewId, final Class<?> screen) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(MainActivity.this, SettingActivity.class));
    }
}
