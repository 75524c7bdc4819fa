/*
 * Renders a generic list of widget entries, choosing the binding from each item's runtime class:
 * DictionaryItem, NewsItem, HistoryItem or CollectItem. Dictionary lists use the simple layout and
 * stretch each cell so three-column rows fill the content height. The other types use the full
 * widget layout; news items show a title with the icon hidden, and history and collect items add a
 * marker icon and a formatted date. Items of any other type are inflated but left unbound.
 */
package rcst.ydzz.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.CollectItem;
import rcst.ydzz.app.adapter.entity.DictionaryItem;
import rcst.ydzz.app.adapter.entity.HistoryItem;
import rcst.ydzz.app.adapter.entity.NewsItem;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.DynamicTimeFormat;

/**
 * widget item适配器
 */
public class WidgetItemAdapter<T> extends BaseRecyclerAdapter<T> {
    public WidgetItemAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(int position) {
        // The first element decides the layout for every row, so one list is expected to hold a
        // single item type.
        if (mData.get(0) instanceof DictionaryItem) {
            return R.layout.adapter_widget_item_simple;
        } else {
            return R.layout.adapter_widget_item;
        }
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, T item) {
        // Passed to DemoDataProvider.getIconByPosition along with the position to pick each
        // dictionary cell's icon.
        int iconColors = 7;
        if (item instanceof DictionaryItem) {
            //计算高度
            LinearLayout layout = (LinearLayout) holder.findView(R.id.ll_widget_content);
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
            // Example: content height 900 and 7 items give ceil(7/3) = 3 rows, so each cell is 300
            // tall; the cast requires the list to use a GridLayoutManager.
            lp.height = (int) (DemoDataProvider.getContentHeight() / Math.ceil((double) mData.size() / 3));
            layout.setLayoutParams(lp);
            holder.text(R.id.grid_list_item_title, ((DictionaryItem) item).getName());

            holder.image(R.id.grid_list_item_icon, DemoDataProvider.getIconByPosition("icon_item", iconColors, position));
        } else if (item instanceof NewsItem) {
            holder.text(R.id.grid_list_item_title, ((NewsItem) item).getTitle());
            // GONE hides the icon and frees its space, so a news title fills the row.
            holder.findView(R.id.grid_list_item_icon).setVisibility(View.GONE);
        } else if (item instanceof HistoryItem) { //历史记录
            HistoryItem historyItem = (HistoryItem) item;
            // A sort of "0" gets the image marker and any other value gets the voice marker.
            holder.image(R.id.grid_list_item_icon, ResUtils.getDrawable(historyItem.getSort().equals("0") ? R.drawable.image_marker :R.drawable.voice_marker));
            holder.text(R.id.grid_list_item_title, historyItem.getDisplayTitle());
            // The date is parsed with the pattern yyyy/MM/dd HH:mm:ss in the China locale and
            // re-rendered by DynamicTimeFormat.
            holder.text(R.id.tv_widget_date, DateUtils.translateDateFormat(historyItem.getNdate(),new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA),new DynamicTimeFormat()));
        } else if (item instanceof CollectItem) {
            CollectItem collectItem = (CollectItem) item;
            // Same marker rule as history items: sort "0" gets the image marker, anything else the
            // voice marker.
            holder.image(R.id.grid_list_item_icon, ResUtils.getDrawable(collectItem.getSort().equals("0") ? R.drawable.image_marker :R.drawable.voice_marker));
            holder.text(R.id.grid_list_item_title, collectItem.getDisplayTitle());
            holder.text(R.id.tv_widget_date, DateUtils.translateDateFormat(collectItem.getNdate(),new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA),new DynamicTimeFormat()));
        }
    }


}
