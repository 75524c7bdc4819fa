// Stand-in for XUI's BadgeView: a red count bubble placed next to its target view.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.xuexiang.xui.utils.DensityUtils;

public class BadgeView extends AppCompatTextView implements Badge {

    public BadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(DensityUtils.dp2px(10));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * Puts the badge right after {@code target} in the target's parent.
     */
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        parent.addView(this, parent.indexOfChild(target) + 1);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        setText(String.valueOf(number));
        setAlpha(1F);
        // In this stub, any number of zero or less hides the badge, and otherwise the raw number
        // is shown as text. XUI's BadgeView draws a plain dot for a negative number.
        setVisibility(number > 0 ? VISIBLE : GONE);
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSp) {
        setTextSize(isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDp) {
        int px = isDp ? DensityUtils.dp2px(padding) : (int) padding;
        setPadding(px * 2, px, px * 2, px);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        }
        return this;
    }

    @Override
    public void hide(boolean animate) {
        animate().alpha(0F).setDuration(animate ? 200 : 0).withEndAction(() -> setVisibility(GONE));
    }
}
