// Stand-in for XUI's OptionsPickerView: a dialog listing the options, starting at the builder's option, that reports the pick.
package com.xuexiang.xui.widget.picker.widget;

import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

public class OptionsPickerView {
    private final OptionsPickerBuilder mBuilder;
    private String[] mOptions = new String[0];

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
    }

    public void setPicker(String[] options) {
        mOptions = options;
    }

    /**
     * Shows the options; a pick goes to the listener and closes the dialog unless the listener returns true.
     */
    public void show() {
        new AlertDialog.Builder(mBuilder.context)
                .setTitle(mBuilder.title)
                .setSingleChoiceItems(mOptions, mBuilder.selected, (dialog, which) -> {
                    if (!mBuilder.listener.onOptionsSelect(((AlertDialog) dialog).getListView(), which, 0, 0)) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
