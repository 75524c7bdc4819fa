/*
 * Shows bulletins as cards below a banner header. refreshWithHeader prepends an empty Bulletin so
 * that position 0 maps to type 0 and the banner layout, and every later position is a bulletin
 * card. The banner items live in a separate list that setBanners replaces, and each header bind
 * loads them into the header's SimpleImageBanner. Banner taps open the tapped item's url through
 * the context of the fragment given at construction.
 */
package rcst.ydzz.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XRecyclerAdapter;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.Bulletin;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.Utils;

/**
 * 卡片视图列表Adapter,含Banner
 */
public class NewsCardViewListAdapter extends BaseRecyclerAdapter<Bulletin> {


    private List<BannerItem> banners;
    BaseFragment fragment = null;

    public NewsCardViewListAdapter(BaseFragment fragment, List<BannerItem> banners) {
        this.banners = banners;
        this.fragment = fragment;
    }

    public XRecyclerAdapter refreshWithHeader(List<Bulletin> list) {
        // The copy leaves the caller's list unchanged; 5 bulletins become 6 rows, and the header
        // placeholder's fields are never read because position 0 binds only the banner.
        List<Bulletin> currentData = new ArrayList<>(list);
        currentData.add(0, new Bulletin()); //first data is special
        return super.refresh(currentData);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, Bulletin model) {
        if (model == null) {
            return;
        }
        if (getItemViewType(position) == 0) {
            SimpleImageBanner banner = (SimpleImageBanner) holder.findView(R.id.simple_banner);
            // Each header bind resets the banner's source and click listener and calls show again.
            banner.setSource(banners).setOnItemClickListener((view, item, bannerIndex) -> onBannerClick(view, item, bannerIndex)).show();
        } else {
            //描述
            holder.text(R.id.news_nickName, model.getNickname());
            holder.text(R.id.news_istop, model.getIstop() == 0 ? "" : "置顶");
            holder.text(R.id.news_description, model.getContent());
            // Zero counts show labels instead of numbers: 0 likes shows 点赞 and 12 shows "12"; a
            // read count of 0 leaves that field empty.
            holder.text(R.id.news_like, model.getLcount() == 0 ? "点赞" : model.getLcount() + "");
            holder.text(R.id.news_reply, model.getRcount() == 0 ? "评论" : model.getRcount() + "");
            holder.text(R.id.news_read_count, model.getNclick() == 0 ? "" : "阅读量 " + model.getNclick());
            // An empty photo URL clears the image a recycled card may still show.
            if (model.getPhotourl().length() > 0) { //图片
                holder.image(R.id.news_head_img, model.getPhotourl());
            } else {
                holder.image(R.id.news_head_img, (Object) null);
            }
        }
    }

    private void onBannerClick(View view, BannerItem item, int position) {
        // The fragment given at construction supplies the context used to open the banner's link.
        Utils.openLink(fragment.getContext(), item.url);
    }

    public void setBanners(List<BannerItem> banners) {
        this.banners = banners;
        // notifyDataSetChanged rebinds every row, including the header, so the banner picks up the
        // new list.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int position) {
        if (position == 0) {
            return R.layout.recycler_view_head;
        } else {
            return R.layout.adapter_card_vertical_list_item;
        }

    }
}
