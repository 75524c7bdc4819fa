/*
 * Shows DictionaryItem entries in a RecyclerView, each row with the remark as title and the name
 * as description; the items field follows the list given to the constructor or to setItems.
 */
package rcst.ydzz.app.adapter;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.DictionaryItem;

public class ConsultListAdapter extends BaseRecyclerAdapter<DictionaryItem> {

    private List<DictionaryItem> items = new ArrayList<>();

    public ConsultListAdapter(List<DictionaryItem> data) {
        // The base adapter receives the list, and items keeps a reference to the same object.
        super(data);
        this.items = data;
    }

    /**
     * Keeps the items field pointing at the list most recently passed to refresh(items).
     */
    public void setItems(List<DictionaryItem> items) {
        this.items = items;
        refresh(items);
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.fragment_expand_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, DictionaryItem item) {
        holder.text(R.id.notice_list_item_title,item.getRemark());
        holder.text(R.id.news_description,item.getName());
    }
}
