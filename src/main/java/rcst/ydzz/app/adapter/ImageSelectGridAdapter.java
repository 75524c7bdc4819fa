/*
 * Drives a picture-picker grid of one cell per selected LocalMedia, plus a trailing add cell while
 * fewer than maxCount items are selected. The position equal to medias.size() is the add cell
 * (view type 1), and every earlier position is a media cell (type 2); both use one layout and
 * differ only in binding. Tapping the add cell calls OnAddPicClickListener, tapping a delete
 * button removes that media and notifies the shifted range, and tapping a media cell reports its
 * position to OnItemClickListener when one is set. setMedias shares the caller's list by
 * reference, so deletions change that list too.
 */
package rcst.ydzz.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.R;

public class ImageSelectGridAdapter extends RecyclerView.Adapter {

    private OnAddPicClickListener addPicListener; //监听图片添加
    /**
     * setMedias replaces this list without notifying, so the grid needs a notify call afterwards
     * to show the new items.
     */
    private List<LocalMedia> medias = new ArrayList<>(); //选择的多媒体
    private LayoutInflater inflater;
    private int maxCount = 9; //默认最多选取9张图
    protected OnItemClickListener itemClickListener;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        inflater = LayoutInflater.from(context);
        this.addPicListener = onAddPicClickListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMedias(@NonNull List<LocalMedia> medias) {
        this.medias = medias;
    }

    @Override
    public int getItemCount() {
        // 如果选择的数量 小于最大选择数量，则显示添加按钮
        if (medias.size() < maxCount) {
            // Example: with 3 of 9 picked there are 4 cells, the last being the add cell; with 9
            // of 9 there are 9 cells and no add cell.
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddButtonPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Add and media cells inflate the same layout; the view type matters only at bind time.
        View contentView = inflater.inflate(R.layout.icon_grid_view_item, parent, false);
        return new ViewHolder(contentView);
    }

    private boolean isAddButtonPosition(int position) {
        // When the list is full no position reaches medias.size(), so no cell is treated as the
        // add button.
        return position == medias.size();
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            //添加button
            holder.image.setImageResource(R.drawable.icon_button_add_big);
            holder.image.setOnClickListener((v) -> onAddPicClick(v));
            // INVISIBLE, not GONE, keeps the delete button's space so both cell kinds keep the
            // same size.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            //图片设置
            holder.deleteButton.setVisibility(View.VISIBLE);
            //删除
            holder.deleteButton.setOnClickListener((v) -> onDeleteClick(holder, v));
            LocalMedia media = medias.get(position);
            int mimeType = media.getMimeType();
            // A cut-only media shows its cut path, any compressed media shows its compress path
            // whether or not it was cut, and anything else shows the original path.
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Audio gets a fixed placeholder image instead of loading the path.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.audio_placeholder);
            } else {
                //加载图片
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.common_light_gray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Glide center-crops the image, shows light gray until it loads and caches both
                // the original and the transformed image on disk.
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.image);
            }

            // Only rows bound after a listener is set get the click handler; rows already bound
            // keep their old state until rebound.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener((v) -> onItemClick(holder, v));
            }
        }
    }

    private void onAddPicClick(View v) {
        addPicListener.onAddPicClick();
    }

    private void onDeleteClick(ViewHolder holder, View v) {
        int index = holder.getAdapterPosition();
        // 这里有时会返回-1造成数据下标越界,具体可参考getAdapterPosition()源码
        if (index != RecyclerView.NO_POSITION) {
            // Order matters: remove the item, report the removal, report the add cell's return if
            // the list just dropped from full, then rebind from index on. Example: maxCount 9 with
            // 9 items, delete index 2: 8 remain, item 2 is reported removed, an insert is reported
            // at 8, and rows from 2 are rebound.
            medias.remove(index);
            notifyItemRemoved(index);
            if (medias.size() == maxCount - 1) {
                // The list was full, so the add button comes back at its end.
                notifyItemInserted(medias.size());
            }
            notifyItemRangeChanged(index, medias.size());
        }
    }

    private void onItemClick(ViewHolder holder, View v) {
        int index = holder.getAdapterPosition();
        itemClickListener.onItemClick(index, v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so bindViewHolder can set the image and delete button directly.
         */
        ImageView image;
        LinearLayout deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.icon);
            deleteButton = itemView.findViewById(R.id.deleteButton);
        }

    }

    /**
     * 监听添加图片点击
     */
    public interface OnAddPicClickListener {
        /**
         * Called when the add cell is tapped; the adapter itself adds no media.
         */
        void onAddPicClick();
    }

    /**
     * 设置条目监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped media cell and the tapped view.
         */
        void onItemClick(int position, View v);
    }

}
