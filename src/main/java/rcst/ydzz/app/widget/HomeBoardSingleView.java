/*
 * Gives HomeBoardView a span count of one and the BOARD_SINGLE item type; the base class does all
 * the rest.
 */
package rcst.ydzz.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import rcst.ydzz.app.adapter.GridRecycleViewAdapter;

/**
 * A home page board whose further entries stand one a row.
 */
public class HomeBoardSingleView extends HomeBoardView {

    public HomeBoardSingleView(Context context, AttributeSet attrs) {
        super(context, attrs, 1, GridRecycleViewAdapter.ItemDisplayType.BOARD_SINGLE);
    }
}
