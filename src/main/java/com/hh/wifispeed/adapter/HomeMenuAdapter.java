/*
 * Fills a grid of eight fixed menu cells, each pairing a drawable resource with a label from
 * HomeMenuBean. getCount takes the size of the menus list, and getView inflates the grid item
 * layout and fills its icon and text from the entry at the same position.
 */
package com.hh.wifispeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.wifispeed.bean.HomeMenuBean;
import com.hh.wifispeed.shibie.R;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeMenuAdapter extends BaseAdapter {
    /**
     * The order of this list is the grid order, because getView reads entries by position. Being
     * an ArrayList copy of the fixed array, it can have entries added or removed before the grid
     * is drawn.
     */
    public ArrayList<HomeMenuBean> menus = new ArrayList<>(Arrays.asList(
            new HomeMenuBean(R.drawable.ic_home_flower, "花草树木"),
            new HomeMenuBean(R.drawable.ic_home_fruit, "果蔬菜品"),
            new HomeMenuBean(R.drawable.ic_home_dish, "菜品识别"),
            new HomeMenuBean(R.drawable.ic_home_guidepost, "地标识别"),
            new HomeMenuBean(R.drawable.ic_home_animal, "动物识别"),
            new HomeMenuBean(R.drawable.ic_home_brand, "品牌识别"),
            new HomeMenuBean(R.drawable.ic_home_money, "货币识别"),
            new HomeMenuBean(R.drawable.ic_home_redwine, "红酒识别")));

    public Context context;

    public HomeMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call rather than reusing the passed-in view, so nothing
        // from an earlier cell carries over.
        view = LayoutInflater.from(context).inflate(R.layout.griditem_home_menu, null);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.textView);
        imageView.setImageResource(menus.get(i).getResourceId());
        textView.setText(menus.get(i).getName());
        return view;
    }
}
