/*
 * Wraps a WidgetItemAdapter of NewsItem in a RecyclerView. The constructor sets up the list and
 * attaches the adapter, and setItems and setOnItemClickListener pass straight through to it.
 */
package rcst.ydzz.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.adapter.WidgetItemAdapter;
import rcst.ydzz.app.adapter.entity.NewsItem;

/**
 * A list of news titles, for use inside a scrolling page.
 */
public class ListRecycleView extends RecyclerView {

    /**
     * Created empty with the field so the constructor can attach it at once.
     */
    private final WidgetItemAdapter<NewsItem> adapter = new WidgetItemAdapter<>(new ArrayList<>());

    public ListRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XUI's WidgetUtils sets up the list with a 1dp divider.
        WidgetUtils.initRecyclerView(this, DensityUtils.dp2px(1.0F));
        // Nested scrolling is off so an enclosing scroll view carries the list.
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    public void setItems(List<NewsItem> items) {
        adapter.refresh(items);
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<NewsItem> listener) {
        adapter.setOnItemClickListener(listener);
    }
}
