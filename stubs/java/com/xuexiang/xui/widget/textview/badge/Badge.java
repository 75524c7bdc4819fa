// Stand-in for XUI's Badge: a count shown beside a view.
package com.xuexiang.xui.widget.textview.badge;

public interface Badge {
    /**
     * Shows {@code number}; 0 or less hides the badge.
     */
    Badge setBadgeNumber(int number);

    /**
     * Text size, in sp when {@code isSp}, else in pixels.
     */
    Badge setBadgeTextSize(float size, boolean isSp);

    /**
     * Padding around the text, in dp when {@code isDp}, else in pixels.
     */
    Badge setBadgePadding(float padding, boolean isDp);

    /**
     * Where the badge sits beside its target (a {@link android.view.Gravity} value).
     */
    Badge setBadgeGravity(int gravity);

    /**
     * Hides the badge, fading it out when {@code animate}.
     */
    void hide(boolean animate);
}
