// Stand-in for HtmlTextView's image getter: loads each <img> with glide and redraws the text when it arrives.
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;

    public HtmlHttpImageGetter(TextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        // The library's getter downloads the image itself on a background task; this stub loads it
        // through Glide instead.
        Glide.with(view).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable image, Transition<? super Drawable> transition) {
                int width = image.getIntrinsicWidth(), height = image.getIntrinsicHeight(), max = view.getWidth();
                if (max > 0 && width > max) {
                    height = height * max / width;
                    width = max;
                }
                holder.addLevel(1, 1, image);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                view.setText(view.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return holder;
    }
}
