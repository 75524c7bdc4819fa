// Stand-in for XUI's XRecyclerAdapter: a RecyclerView adapter over a data list, with refresh, load more and item clicks.
package com.xuexiang.xui.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class XRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    /**
     * The data shown, one item per row.
     */
    protected List<T> mData;
    private RecyclerViewHolder.OnItemClickListener<T> mClickListener;

    public XRecyclerAdapter() {
        this(new ArrayList<>());
    }

    public XRecyclerAdapter(List<T> data) {
        mData = data;
    }

    /**
     * Shows a copy of {@code data} in place of the current items.
     */
    public XRecyclerAdapter refresh(List<T> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Appends {@code data} after the current items.
     */
    public XRecyclerAdapter loadMore(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
        return this;
    }

    public XRecyclerAdapter setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<T> listener) {
        mClickListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (mClickListener != null && index != RecyclerView.NO_POSITION) {
                mClickListener.onItemClick(v, mData.get(index), index);
            }
        });
        bindData(holder, position, mData.get(position));
    }

    /**
     * Fills the row's views from the item.
     */
    protected abstract void bindData(V holder, int position, T item);
}
