/*
 * Base for list pages. Once the view exists, it finds the list and the refresh layout and lets the
 * subclass set up the list. It then wires pull-to-refresh and load-more to overridable hooks and
 * starts the first refresh. Subclasses override loadData, and onLoadMore for paging, and must
 * finish each call on the layout they are given.
 */
package rcst.ydzz.app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rcst.ydzz.app.R;

/**
 * A page with mRecyclerView in a refresh layout: it refreshes when shown and when pulled down, and
 * asks for more at the end of the list.
 */
public abstract class RefreshListViewFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.core_refresh_list;
    }

    @Override
    protected void initViews() {
        mRecyclerView = requireView().findViewById(R.id.core_recycler_view);
        SmartRefreshLayout refreshLayout = requireView().findViewById(R.id.core_refresh_layout);
        // initView runs before autoRefresh, so the adapter exists before the first load tries to
        // fill it.
        initView();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Starts the first load at once; it ends in onRefresh and then loadData.
        refreshLayout.autoRefresh();
    }

    /**
     * Sets up mRecyclerView (layout manager, adapter).
     */
    protected abstract void initView();

    /**
     * Loads the list and finishes the refresh; by default there is nothing to load.
     */
    protected void loadData(RefreshLayout refreshLayout) {
        // A subclass that overrides this must call finishRefresh itself when its load ends, or the
        // refresh header keeps spinning.
        refreshLayout.finishRefresh();
    }

    protected void onRefresh(RefreshLayout refreshLayout) {
        loadData(refreshLayout);
    }

    /**
     * Loads the next part of the list; by default the list has no more.
     */
    protected void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }
}
