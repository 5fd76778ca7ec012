/*
 * Binds a list to a RecyclerView: onCreateViewHolder inflates the layout getLayoutId names for the
 * view type, and onBindViewHolder sets the row's click handler, then calls convert with the item.
 * The list is held, not copied, and read at each call, so changes show after a notify call.
 * Attached to a grid, each position's span comes from the set SpanSizeLookup, or is 1 without one.
 */
package com.hh.wifispeed.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses name each row's layout and bind an item in
 * convert. Row taps go to the OnItemClickListener, and a SpanSizeLookup sizes the rows of the
 * grid the adapter is attached to.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Taken from the parent whenever a view holder is made, so it is null before the first row
     * exists.
     */
    public Context context;
    public List<T> data;
    public OnItemClickListener onItemClickListener;
    public SpanSizeLookup spanSizeLookup;

    public BaseQuickAdapter(List<T> data) {
        this.data = data;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(K helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        // Only BaseViewHolder is ever created here, whatever K is.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        // The listener and the position are both read at click time, so a listener set after
        // binding still works and a moved row reports its current position, or -1 once it has left
        // the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, view, holder.getAdapterPosition());
                }
            }
        });
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager already set when the adapter is attached gets this lookup.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // E.g. with 3 columns and a lookup that returns 3 for headers, each header
                    // fills a whole row.
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(gridLayoutManager, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
