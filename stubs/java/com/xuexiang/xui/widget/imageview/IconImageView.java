// Stand-in for XUI's IconImageView: a plain image view.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class IconImageView extends AppCompatImageView {
    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
