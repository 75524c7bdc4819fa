/*
 * Gives HomeBoardView a span count of two and the BOARD item type; the base class does all the
 * rest.
 */
package rcst.ydzz.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import rcst.ydzz.app.adapter.GridRecycleViewAdapter;

/**
 * A home page board whose further entries stand two a row.
 */
public class HomeBoardDoubleView extends HomeBoardView {

    public HomeBoardDoubleView(Context context, AttributeSet attrs) {
        super(context, attrs, 2, GridRecycleViewAdapter.ItemDisplayType.BOARD);
    }
}
