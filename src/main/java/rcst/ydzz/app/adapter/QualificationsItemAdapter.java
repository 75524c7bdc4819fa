/*
 * Lists NewsItem entries in a RecyclerView, giving every row the fragment_notice_list_item layout.
 */
package rcst.ydzz.app.adapter;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.NewsItem;

/**
 * 表格展示适配器
 */
public class QualificationsItemAdapter extends BaseRecyclerAdapter<NewsItem> {

    @Override
    protected int getItemLayoutId(int position) {
        // Position is ignored, so all rows share a single layout.
        return R.layout.fragment_notice_list_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, NewsItem item) {

    }
}
