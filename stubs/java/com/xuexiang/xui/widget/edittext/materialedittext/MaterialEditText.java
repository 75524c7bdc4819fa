// Stand-in for XUI's MaterialEditText: an edit box that checks its text against the regexp its layout gives.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.xuexiang.xui.R;

public class MaterialEditText extends AppCompatEditText {
    private final String mRegexp;
    private final String mErrorMessage;

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        mRegexp = ta.getString(R.styleable.MaterialEditText_met_regexp);
        mErrorMessage = ta.getString(R.styleable.MaterialEditText_met_errorMessage);
        ta.recycle();
    }

    /**
     * True when the text matches app:met_regexp (or no regexp is set); otherwise shows app:met_errorMessage.
     */
    public boolean validate() {
        boolean valid = mRegexp == null || getEditValue().matches(mRegexp);
        setError(valid ? null : mErrorMessage);
        return valid;
    }

    public String getEditValue() {
        return getText().toString();
    }
}
