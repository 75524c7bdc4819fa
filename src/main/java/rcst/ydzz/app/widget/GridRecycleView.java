/*
 * Wraps a GridRecycleViewAdapter in GRID mode. The constructor sets up the grid and attaches the
 * adapter, and setItems and setOnItemClickListener pass straight through to it.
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

import rcst.ydzz.app.adapter.GridRecycleViewAdapter;
import rcst.ydzz.app.adapter.entity.IconResourceInterface;

/**
 * A grid of icons with titles, three a row, for use inside a scrolling page.
 */
public class GridRecycleView extends RecyclerView {

    /**
     * The adapter is created empty with the field, so it exists before the constructor attaches it
     * and before any setItems call.
     */
    private final GridRecycleViewAdapter adapter =
            new GridRecycleViewAdapter(new ArrayList<>(), GridRecycleViewAdapter.ItemDisplayType.GRID);

    public GridRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three columns with a 2dp divider between cells.
        WidgetUtils.initGridRecyclerView(this, 3, DensityUtils.dp2px(2.0F));
        // Nested scrolling is off so the enclosing scroll view moves the page rather than this
        // grid.
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    /**
     * Replaces the whole list; the adapter keeps no earlier items.
     */
    public void setItems(List<IconResourceInterface> items) {
        adapter.refresh(items);
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<IconResourceInterface> listener) {
        adapter.setOnItemClickListener(listener);
    }
}
