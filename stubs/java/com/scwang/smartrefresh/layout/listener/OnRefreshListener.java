// Stand-in for SmartRefreshLayout's OnRefreshListener: called when the list is pulled down or refreshed in code.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
