/*
 * Lists replies to a reply, one per row, each shown as "name:content" in the same reply-item
 * layout that BulletinReplyListAdapter uses.
 */
package rcst.ydzz.app.adapter;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.BulletinReply;

/**
 * 回复的回复列表
 */
public class BulletinReplyReplyListAdapter extends BaseRecyclerAdapter<BulletinReply> {

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, BulletinReply model) {
            // String concatenation renders a null name or content as the text "null".
            holder.text(R.id.notice_detail_reply_child, model.getNusername() + ":" + model.getContent());
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.fragment_notice_detail_reply_item;
    }
}
