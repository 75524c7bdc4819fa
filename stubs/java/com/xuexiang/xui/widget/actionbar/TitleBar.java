// Stand-in for XUI's TitleBar: a bar with a left (back) icon, a title and text actions on the right.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.R;
import com.xuexiang.xui.utils.DensityUtils;

public class TitleBar extends LinearLayout {
    private final ImageView mLeft;
    private final TextView mTitle;

    /**
     * This stub has only a Context constructor. XUI's TitleBar can be declared in a layout file,
     * but this one must be built and added in code.
     */
    public TitleBar(Context context) {
        super(context);
        int size = DensityUtils.dp2px(48);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        setBackgroundColor(primary.data);
        mLeft = new ImageView(context);
        mLeft.setScaleType(ImageView.ScaleType.CENTER);
        mLeft.setImageResource(R.drawable.abc_ic_ab_back_material);
        mLeft.setColorFilter(Color.WHITE);
        addView(mLeft, size, size);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        mTitle.setSingleLine();
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Immersive: leaves room for the status bar above the bar's content.
     */
    public TitleBar setImmersive(boolean immersive) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        setPadding(0, immersive && id > 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public TitleBar setLeftImageDrawable(Drawable leftImage) {
        mLeft.clearColorFilter();
        mLeft.setImageDrawable(leftImage);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener leftClickListener) {
        mLeft.setOnClickListener(leftClickListener);
        return this;
    }

    /**
     * Adds a text action at the right end; a tap calls its performAction.
     */
    public View addAction(TextAction action) {
        TextView view = new TextView(getContext());
        int padding = DensityUtils.dp2px(12);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText(action.mText);
        view.setOnClickListener(action::performAction);
        addView(view, LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(48));
        return view;
    }

    public abstract static class TextAction {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        public abstract void performAction(View view);
    }
}
