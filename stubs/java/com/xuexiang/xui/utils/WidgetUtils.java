// Stand-in for XUI's WidgetUtils: sets up a RecyclerView as a vertical list or a grid with spacing between items.
package com.xuexiang.xui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WidgetUtils {
    private WidgetUtils() {
    }

    /**
     * Vertical list with {@code spacing} pixels below each item.
     */
    public static void initRecyclerView(RecyclerView recyclerView, int spacing) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        addSpacing(recyclerView, 0, spacing);
    }

    /**
     * Grid of {@code spanCount} columns with {@code spacing} pixels between items.
     */
    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int spacing) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        addSpacing(recyclerView, spacing / 2, spacing);
    }

    private static void addSpacing(RecyclerView recyclerView, int side, int bottom) {
        if (bottom > 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.set(side, 0, side, bottom);
                }
            });
        }
    }
}
