/*
 * Shows a fixed list of five feedback categories as a single-choice list. setSelectedIndex records
 * the chosen row and refreshes the list. getView reuses row views through a ButterKnife-bound
 * ViewHolder kept in each view's tag, then shows the check mark only on the selected row and hides
 * the divider under the last row.
 */
package com.hh.wifispeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.wifispeed.shibie.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SuggestionChooseAdapter extends BaseAdapter {

    public ArrayList<String> suggestions = new ArrayList<>(Arrays.asList("闪退", "界面显示异常", "识别不了", "卡顿", "其他"));
    public Context context;
    /**
     * -1 means nothing is selected, since no row position equals it.
     */
    public int selectedIndex = -1;

    public SuggestionChooseAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes the list call getView again, so the check mark moves to the new
     * row; an index outside 0 to 4 leaves every check mark hidden.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suggestions.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = null;
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder in the tag, so only new rows are
        // inflated and bound.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_suggestion, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.textView.setText(suggestions.get(i));
        holder.img_choose.setVisibility(i == selectedIndex ? View.VISIBLE : View.GONE);
        // With five entries, row 4 hides its divider and rows 0 to 3 show it.
        holder.bottomLine.setVisibility(i == suggestions.size() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }


    public class ViewHolder {
        @BindView(R.id.textView)
        public TextView textView;
        @BindView(R.id.img_choose)
        public ImageView img_choose;
        @BindView(R.id.bottomLine)
        public View bottomLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
