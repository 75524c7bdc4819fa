/*
 * Feeds an ExpandableListView with top-level comments as groups and each comment's nested reply
 * list as that group's children. The adapter keeps the list passed to its constructor and reads it
 * on every call, so addReply and addChildReply change that same list and then notify the view to
 * redraw. Group rows show avatar, name, formatted date and text; child rows show a "name 回复
 * target:" label and the reply text. Both row kinds reuse convertView and keep their looked-up
 * views in a holder stored as the view's tag.
 */
package rcst.ydzz.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.BulletinReply;
import rcst.ydzz.app.utils.DynamicTimeFormat;

/**
 * 评论留言扩展适配器
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private int initialCount = 1;

    /**
     * Held by reference, not copied: changes made by the caller or by the add methods are what the
     * next getGroupCount and getChildrenCount return.
     */
    private List<BulletinReply> replies;

    private Context context;

    public CommentExpandAdapter(Context context, List<BulletinReply> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getGroupCount() {
        return replies.size();
    }

    /**
     * A group whose reply list is null or empty reports zero children, so expanding it shows
     * nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<BulletinReply> reply = replies.get(groupPosition).getReply();
        if (reply == null) return 0;
        if (replies.get(groupPosition).getReply().size() > 0) {
            return replies.get(groupPosition).getReply().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return replies.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return replies.get(groupPosition).getReply().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * getCombinedChildId packs the group and child positions into one long, so children of
     * different groups get distinct ids.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // Inflates only when no recycled view is given; otherwise the holder saved in the tag
        // skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_notice_detail_comment_parent_item, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        //绑定内容
        Glide.with(context).load(replies.get(groupPosition).getNuserphoto()).error(R.mipmap.default_photo_icon).centerCrop().into(holder.avatarImage);
        holder.nameText.setText(replies.get(groupPosition).getNusername());
        // The stored date string is parsed with the pattern yyyy/MM/dd HH:mm:ss in the China
        // locale and then re-rendered by DynamicTimeFormat.
        holder.dateText.setText(DateUtils.translateDateFormat(replies.get(groupPosition).getNdate(),new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA),new DynamicTimeFormat()));
        holder.contentText.setText(replies.get(groupPosition).getContent());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_notice_detail_comment_child_item, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        //绑定内容
        List<BulletinReply> reply = replies.get(groupPosition).getReply();
        BulletinReply bulletinReply = reply.get(childPosition);
        String nusername = bulletinReply.getNusername(); //昵称
        // With a name the label reads "name 回复 target:", so nusername "A" and tousername "B" give
        // "A 回复 B:". Without a name the label is "无名:", whatever the target.
        if (!TextUtils.isEmpty(nusername)) {
            String append = nusername + String.format(" 回复 %s", bulletinReply.getTousername());
            holder.nameText.setText(append + ":");
        } else {
            holder.nameText.setText("无名:");
        }
        holder.contentText.setText(replies.get(groupPosition).getReply().get(childPosition).getContent());
        return convertView;
    }

    /**
     * Returning true lets child rows receive clicks from the ExpandableListView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 添加评论数据
     */
    public void addReply(BulletinReply reply) {
        // A null reply throws IllegalArgumentException before the list is touched; otherwise the
        // comment becomes the last group and all rows are redrawn.
        if (reply == null)
            throw new IllegalArgumentException("评论数据为空!");
        replies.add(reply);
        notifyDataSetChanged();
    }

    /**
     * 添加子评论数据
     */
    public void addChildReply(BulletinReply reply, int groupPosition) {
        if (reply == null)
            throw new IllegalArgumentException("回复数据为空!");
        Log.e("CommentExpandAdapter", "addTheReplyData: >>>>该刷新回复列表了:" + reply.toString());
        // A group with no reply list yet gets a new list holding just this reply, so a comment's
        // first child reply creates the list that getChildrenCount later reads. A groupPosition
        // out of range throws IndexOutOfBoundsException from the list lookup.
        if (replies.get(groupPosition).getReply() != null) {
            replies.get(groupPosition).getReply().add(reply);
        } else {
            // This local list shadows the field, which is why the next line goes through
            // this.replies to reach the group.
            List<BulletinReply> replies = new ArrayList<>();
            replies.add(reply);
            this.replies.get(groupPosition).setReply(replies);
        }
        notifyDataSetChanged();
    }

    //以下为ViewHolder组
    private class GroupHolder  {
        private RadiusImageView avatarImage;
        private TextView contentText;
        private TextView nameText;
        private TextView dateText;

        /**
         * Looks up the avatar, content, name and date views once per inflated group row.
         */
        public GroupHolder(View view) {
            avatarImage=view.findViewById(R.id.avatar_img);
            contentText=view.findViewById(R.id.comment_content);
            nameText=view.findViewById(R.id.comment_name);
            dateText=view.findViewById(R.id.comment_date);
        }
    }

    /**
     * Holds the name and content views of a child row, looked up once per inflated view.
     */
    private class ChildHolder {
        private TextView nameText;
        private TextView contentText;

        public ChildHolder(View view) {
            nameText=view.findViewById(R.id.comment_child_name);
            contentText=view.findViewById(R.id.comment_child_content);
        }
    }
}
