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

    public View a(int id) {
        return itemView.findViewById(id);
    }

    public View b(int id) {
        return a(id);
    }

    public void a(int id, CharSequence text) {
        ((TextView) a(id)).setText(text);
    }

    public void a(int id, int imageRes) {
        ((ImageView) a(id)).setImageResource(imageRes);
    }

    public void a(int id, Drawable drawable) {
        ((ImageView) a(id)).setImageDrawable(drawable);
    }

    /**
     * Loads the image at {@code model} (an url, a file or a resource) through glide.
     */
    public void a(int id, Object model) {
        Glide.with(itemView).load(model).into((ImageView) a(id));
    }

    public void a(int id, ColorStateList tint) {
        ImageViewCompat.setImageTintList((ImageView) a(id), tint);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }
}
