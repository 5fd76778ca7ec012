package com.hh.wifispeed.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.wifispeed.activity.ContactUsActivity;
import com.hh.wifispeed.bean.RewardRecordInfo;
import com.hh.wifispeed.shibie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoRankAdapterTest {

    @Test
    public void theFirstThreeRowsGetMedalsAndTheRestTheirRank() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        ArrayList<RewardRecordInfo> rewards = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            RewardRecordInfo reward = new RewardRecordInfo();
            reward.nikeName = "用户" + i;
            reward.money = String.valueOf(10 - i);
            rewards.add(reward);
        }
        VideoRankAdapter adapter = new VideoRankAdapter(activity);
        adapter.setRewards(rewards);
        int[] medals = {R.drawable.ic_video_rank_1, R.drawable.ic_video_rank_2, R.drawable.ic_video_rank_3};
        FrameLayout parent = new FrameLayout(activity);
        for (int i = 0; i < 4; i++) {
            View row = adapter.getView(i, null, parent);
            ImageView medal = row.findViewById(R.id.img_rank);
            TextView rank = row.findViewById(R.id.tv_rank);
            assertEquals("用户" + i, ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
            assertEquals((10 - i) + "元", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
            if (i < 3) {
                assertEquals(View.VISIBLE, medal.getVisibility());
                assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
            } else {
                assertEquals(View.GONE, medal.getVisibility());
                assertEquals(View.VISIBLE, rank.getVisibility());
                assertEquals("4", rank.getText().toString());
            }
        }
        assertEquals(View.GONE, adapter.getView(0, null, parent).findViewById(R.id.tv_rank).getVisibility());
    }
}
