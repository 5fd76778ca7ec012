/*
 * Binds a mixed list of RecognitionData into two kinds of rows. Type 0 rows show the item's time
 * as text, and type 1 rows load the item's path as a rounded image. The base multi-item adapter
 * picks each row's layout from the item type registered in the constructor.
 */
package com.hh.wifispeed.adapter;

import com.hh.wifispeed.base.recyclerviewbase.BaseMultiItemQuickAdapter;
import com.hh.wifispeed.base.recyclerviewbase.BaseViewHolder;
import com.hh.wifispeed.bean.RecognitionData;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ImageLoader;

import java.util.List;

public class CollectOrHistoryAdapter extends BaseMultiItemQuickAdapter<RecognitionData, BaseViewHolder> {

    public CollectOrHistoryAdapter(List<RecognitionData> data) {
        super(data);
        // item type 0: title row, 1: photo row
        addItemType(0, R.layout.listitem_collect_or_history_title);
        addItemType(1, R.layout.listitem_collect_or_history_photo);
    }

    @Override
    public void convert(BaseViewHolder helper, RecognitionData item) {
        // Only types 0 and 1 bind anything; an item with any other type falls through with its row
        // left as inflated.
        switch (item.getItemType()) {
            case 1:
                ImageLoader.loadRoundImage(context, 14, item.path, helper.getView(R.id.imageView));
                break;
            case 0:
                helper.setText(R.id.textView, item.time);
                break;
        }
    }
}
