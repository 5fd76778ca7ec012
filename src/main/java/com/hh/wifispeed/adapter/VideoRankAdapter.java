/*
 * Renders a ranking list with one row per RewardRecordInfo in the list given to setRewards. Each
 * row shows the nickname, the money amount with a currency suffix and an avatar loaded through
 * ImageLoader. The rank marker depends on position: the first three rows use medal drawables, and
 * later rows show the rank number as text.
 */
package com.hh.wifispeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.wifispeed.bean.RewardRecordInfo;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ImageLoader;

import java.util.ArrayList;

public class VideoRankAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setRewards is called.
     */
    public ArrayList<RewardRecordInfo> rewards = new ArrayList<>();
    public Context context;

    public VideoRankAdapter(Context context) {
        this.context = context;
    }


    /**
     * The adapter keeps the passed list itself, so later changes to that list appear the next time
     * rows are drawn.
     */
    public void setRewards(ArrayList<RewardRecordInfo> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rewards.size();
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
        view = LayoutInflater.from(context).inflate(R.layout.listitem_video_rank, null);
        ImageView img_rank = view.findViewById(R.id.img_rank);
        TextView tv_rank = view.findViewById(R.id.tv_rank);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
        ImageView img_head = view.findViewById(R.id.img_head);
        tv_nickname.setText(rewards.get(i).getNikeName());
        tv_money.setText(rewards.get(i).getMoney() + "元");
        ImageLoader.loadImage(context, rewards.get(i).getIconPath(), img_head);
        // Rank is the 0-based position plus one, so the order of the rewards list alone decides
        // the ranking.
        switch (i) {
            case 0:
                img_rank.setImageResource(R.drawable.ic_video_rank_1);
                tv_rank.setVisibility(View.GONE);
                img_rank.setVisibility(View.VISIBLE);
                break;
            case 1:
                img_rank.setImageResource(R.drawable.ic_video_rank_2);
                tv_rank.setVisibility(View.GONE);
                img_rank.setVisibility(View.VISIBLE);
                break;
            // Third place shows both the medal and the text 3, while the first two rows hide the
            // text.
            case 2:
                img_rank.setImageResource(R.drawable.ic_video_rank_3);
                tv_rank.setVisibility(View.VISIBLE);
                img_rank.setVisibility(View.VISIBLE);
                tv_rank.setText("3");
                break;
            // From position 3 on, only the number shows; for example, position 3 displays 4 and
            // position 9 displays 10.
            default:
                img_rank.setVisibility(View.GONE);
                tv_rank.setVisibility(View.VISIBLE);
                tv_rank.setText((i +1) + "");
                break;
        }
        return view;
    }
}
