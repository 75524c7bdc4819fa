// Stand-in for XUI's RecyclerViewHolder: looks up a row's views and sets their text, images and tint.
package com.xuexiang.xui.adapter.recyclerview;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void text(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }

    public void image(int id, int imageRes) {
        ((ImageView) findView(id)).setImageResource(imageRes);
    }

    public void image(int id, Drawable drawable) {
        ((ImageView) findView(id)).setImageDrawable(drawable);
    }

    /**
     * Loads the image at {@code model} (an url, a file or a resource) through glide.
     */
    public void image(int id, Object model) {
        Glide.with(itemView).load(model).into((ImageView) findView(id));
    }

    public void imageTint(int id, ColorStateList tint) {
        ImageViewCompat.setImageTintList((ImageView) findView(id), tint);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }
}
