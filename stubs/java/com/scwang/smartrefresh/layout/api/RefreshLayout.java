// Stand-in for SmartRefreshLayout's RefreshLayout: what the refresh and load-more listeners get to work with.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();
}
