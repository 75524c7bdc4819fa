// Stand-in for XUI's Badge: a count shown beside a view.
package com.xuexiang.xui.widget.textview.badge;

public interface Badge {
    /**
     * Shows {@code number}; 0 or less hides the badge.
     */
    Badge a(int number);

    /**
     * Text size, in sp when {@code isSp}, else in pixels.
     */
    Badge a(float size, boolean isSp);

    /**
     * Padding around the text, in dp when {@code isDp}, else in pixels.
     */
    Badge b(float padding, boolean isDp);

    /**
     * Where the badge sits beside its target (a {@link android.view.Gravity} value).
     */
    Badge d(int gravity);

    /**
     * Hides the badge, fading it out when {@code animate}.
     */
    void d(boolean animate);
}
