// Stand-in for XUI's MultiLineEditText: a multi-line edit box with a hint and a maximum length.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import com.xuexiang.xui.R;

public class MultiLineEditText extends AppCompatEditText {
    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultiLineEditText);
        setHint(ta.getString(R.styleable.MultiLineEditText_mlet_hintText));
        int maxCount = ta.getInt(R.styleable.MultiLineEditText_mlet_maxCount, 0);
        // A positive maxCount cuts the text off at that length, and no character count is ever
        // shown. XUI's MultiLineEditText can also show a count under the box.
        if (maxCount > 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        }
        ta.recycle();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setGravity(Gravity.TOP | Gravity.START);
        setMinLines(4);
    }

    public String getContentText() {
        return getText().toString();
    }
}
