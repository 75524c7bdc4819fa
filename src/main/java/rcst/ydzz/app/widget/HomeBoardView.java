/*
 * Inflates widget_home_board into itself and fills it through chained setters. setTitle sets the
 * heading, bindItems writes an icon and a title into each of the three fixed entries, setItems
 * refreshes the grid's adapter, and the two listener setters route taps to the fixed entries and
 * to grid cells. Subclasses choose only the grid's span count and item display type. Every setter
 * returns this, so a board can be configured in one chain.
 */
package rcst.ydzz.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.GridRecycleViewAdapter;
import rcst.ydzz.app.adapter.entity.IconResourceInterface;

/**
 * A home page board: a title, three main entries (boardItem1..3) and a grid of further entries.
 */
public abstract class HomeBoardView extends LinearLayout {

    private final TextView title;
    /**
     * The three fixed entry views in layout order; bindItems puts item i into containers[i].
     */
    private final View[] containers;
    private final GridRecycleViewAdapter adapter;

    /**
     * Package-private, so the span count and display type can only be chosen by subclasses in this
     * package.
     */
    HomeBoardView(Context context, AttributeSet attrs, int spanCount, GridRecycleViewAdapter.ItemDisplayType type) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's views as children, which is why
        // the findViewById calls below find them.
        inflate(context, R.layout.widget_home_board, this);
        title = findViewById(R.id.tv_board_title);
        containers = new View[]{findViewById(R.id.boardItem1), findViewById(R.id.boardItem2), findViewById(R.id.boardItem3)};
        RecyclerView list = findViewById(R.id.rv_board_items);
        WidgetUtils.initGridRecyclerView(list, spanCount, DensityUtils.dp2px(2.0F));
        // Nested scrolling is off so the page's own scroll view carries the grid.
        list.setNestedScrollingEnabled(false);
        adapter = new GridRecycleViewAdapter(new ArrayList<>(), type);
        list.setAdapter(adapter);
    }

    /**
     * The further entries, in the grid.
     */
    public HomeBoardView setItems(List<IconResourceInterface> items) {
        adapter.refresh(items);
        return this;
    }

    /**
     * The three main entries, shown in boardItem1..3.
     */
    public HomeBoardView bindItems(List<IconResourceInterface> items) {
        // Reads items 0 to 2 only. A list shorter than three throws IndexOutOfBoundsException, and
        // any further items are ignored.
        for (int i = 0; i < containers.length; i++) {
            ((ImageView) containers[i].findViewById(R.id.iv_board_item_icon)).setImageResource(items.get(i).getIconResourceId());
            ((TextView) containers[i].findViewById(R.id.tv_board_item_title)).setText(items.get(i).getDisplayTitle());
        }
        return this;
    }

    public HomeBoardView setTitle(String text) {
        title.setText(text);
        return this;
    }

    /**
     * Taps on boardItem1..3; the view tells which.
     */
    public HomeBoardView setContainerClickListener(OnClickListener listener) {
        // One listener is shared by all three entries, so it tells them apart by the view it
        // receives.
        for (View container : containers) {
            container.setOnClickListener(listener);
        }
        return this;
    }

    public HomeBoardView setItemClickListener(RecyclerViewHolder.OnItemClickListener<IconResourceInterface> listener) {
        adapter.setOnItemClickListener(listener);
        return this;
    }
}
