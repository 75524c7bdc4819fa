// Stand-in for XUI's SuperTextView: a row with a left text, a centre column (top line, text or edit box, bottom line) and a right text.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.xuexiang.xui.R;
import com.xuexiang.xui.utils.DensityUtils;

public class SuperTextView extends LinearLayout {
    private final TextView mLeft;
    private final TextView mCenterTop;
    private final TextView mCenter;
    private final TextView mCenterBottom;
    private final TextView mRight;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        boolean editable = ta.getBoolean(R.styleable.SuperTextView_sCenterEditable, false);
        int padding = DensityUtils.dp2px(12);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(48));
        setPadding(padding, padding / 2, padding, padding / 2);
        mLeft = addText(this, 0);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding(padding, 0, padding, 0);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCenterTop = addText(column, LayoutParams.MATCH_PARENT);
        mCenter = editable ? new AppCompatEditText(context) : new TextView(context);
        column.addView(mCenter, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mCenterBottom = addText(column, LayoutParams.MATCH_PARENT);
        mRight = addText(this, 0);
        mCenter.setHint(ta.getString(R.styleable.SuperTextView_sCenterHint));
        if (ta.hasValue(R.styleable.SuperTextView_android_inputType)) {
            mCenter.setInputType(ta.getInt(R.styleable.SuperTextView_android_inputType, 0));
        }
        setLeftString(ta.getString(R.styleable.SuperTextView_sLeftTextString));
        setCenterString(ta.getString(R.styleable.SuperTextView_sCenterTextString));
        setRightString(ta.getString(R.styleable.SuperTextView_sRightTextString));
        ta.recycle();
    }

    private TextView addText(LinearLayout parent, int width) {
        TextView text = new TextView(getContext());
        text.setVisibility(GONE);
        parent.addView(text, width == 0 ? LayoutParams.WRAP_CONTENT : width, LayoutParams.WRAP_CONTENT);
        return text;
    }

    /**
     * Sets the text; an empty text hides its view.
     */
    private SuperTextView show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftString(CharSequence leftText) {
        return show(mLeft, leftText);
    }

    public SuperTextView setCenterTopString(CharSequence centerTopText) {
        return show(mCenterTop, centerTopText);
    }

    public SuperTextView setCenterString(CharSequence centerText) {
        mCenter.setText(centerText);
        return this;
    }

    /**
     * Sets the text of the centre edit box.
     */
    public SuperTextView setCenterEditString(CharSequence editText) {
        getCenterEditText().setText(editText);
        return this;
    }

    public SuperTextView setCenterBottomString(CharSequence centerBottomText) {
        return show(mCenterBottom, centerBottomText);
    }

    public SuperTextView setRightString(CharSequence rightText) {
        return show(mRight, rightText);
    }

    public String getCenterString() {
        return mCenter.getText().toString();
    }

    public String getRightString() {
        return mRight.getText().toString();
    }

    public TextView getRightTextView() {
        return mRight;
    }

    /**
     * The centre edit box; the layout makes the centre editable with app:sCenterEditable="true".
     */
    public EditText getCenterEditText() {
        return (EditText) mCenter;
    }

    public String getCenterEditValue() {
        return getCenterEditText().getText().toString();
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }
}
