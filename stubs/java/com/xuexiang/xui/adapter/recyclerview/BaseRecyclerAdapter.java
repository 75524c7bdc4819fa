// Stand-in for XUI's BaseRecyclerAdapter: rows inflated from the layout the subclass names, bound through a RecyclerViewHolder.
package com.xuexiang.xui.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends XRecyclerAdapter<T, RecyclerViewHolder> {

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    /**
     * The layout of a row of the given view type.
     */
    protected abstract int getItemLayoutId(int viewType);
}
