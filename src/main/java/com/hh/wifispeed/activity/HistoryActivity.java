/*
 * Lists saved recognition records in a three-column grid, grouped under header items added before
 * each run of records that share a time. initView loads and groups the list first, then shows
 * either the empty view or an adapter whose span lookup and click handler both index into that
 * same list. Tapping an item opens the result screen with that record.
 */
package com.hh.wifispeed.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hh.wifispeed.adapter.CollectOrHistoryAdapter;
import com.hh.wifispeed.base.BaseActivity;
import com.hh.wifispeed.base.recyclerviewbase.BaseQuickAdapter;
import com.hh.wifispeed.bean.RecognitionData;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ConfigLoader;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public CollectOrHistoryAdapter adapter;
    public ArrayList<RecognitionData> records;
    public HistoryActivity() {
        // Starts as an empty list, but insertDateHeaders replaces it with whatever ConfigLoader
        // returns, which may be null.
        records = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_history;
    }

    @Override
    public void initView() {
        setTitleText("历史记录");
        insertDateHeaders();
        if (records == null || records.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new CollectOrHistoryAdapter(records);
            recyclerView.setLayoutManager(new GridLayoutManager(HistoryActivity.this, 3));
            adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    RecognitionData record = records.get(position);
                    // An item of type 0 fills all three columns as a full-width row; any other
                    // item takes one cell.
                    return record.getItemType() == 0 ? 3 : 1;
                }
            });
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    startActivity(new Intent(HistoryActivity.this, ResultActivity.class)
                            .putExtra("data", records.get(position)));
                }
            });
        }
    }

    /**
     * Loads the saved records and inserts a header item before each group of records sharing the same time.
     */
    public final void insertDateHeaders() {
        records = ConfigLoader.getHistoryList(this);
        if (records != null) {
            String lastTime = "";
            for (int i = 0; i < records.size(); i++) {
                // Inserting at i shifts the record that triggered the header to i+1, which is
                // reached next with a time equal to lastTime and so gets no second header. For
                // times [A, A, B] the list becomes [A-header, A, A, B-header, B]; only adjacent
                // equal times share a header.
                if (!lastTime.equals(records.get(i).time)) {
                    RecognitionData recognitionData = new RecognitionData();
                    recognitionData.time = records.get(i).time;
                    lastTime = recognitionData.time;
                    records.add(i, recognitionData);
                }
            }
        }
    }
}
