// Stand-in for XUI's SimpleImageBanner: a pager of the items' images (through glide) that reports a tap with its item.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageBanner extends ViewPager {
    private List<BannerItem> mItems = new ArrayList<>();
    private RecyclerViewHolder.OnItemClickListener<BannerItem> mListener;

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageBanner setSource(List<BannerItem> items) {
        mItems = items;
        return this;
    }

    public SimpleImageBanner setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<BannerItem> listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shows the items given with setSource.
     */
    public void show() {
        // Only an adapter is set, so the pages never turn by themselves and no page indicator is
        // drawn. XUI's banner can auto-scroll and draws page indicators.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(image).load(mItems.get(position).imgUrl).into(image);
                image.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onItemClick(v, mItems.get(position), position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
