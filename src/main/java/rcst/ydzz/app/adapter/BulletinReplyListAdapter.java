/*
 * Shows the replies to one bulletin in a RecyclerView. Row 0 is a header built from a blank
 * BulletinReply, and every later row is a reply item. refreshWithHeader prepends that blank entry,
 * and getItemViewType and getItemLayoutId both switch on position 0, so data must be loaded
 * through refreshWithHeader for the header and the data to line up. Reply rows display only the
 * nested replies of their model, one "name:content" line each.
 */
package rcst.ydzz.app.adapter;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.BulletinReply;

/**
 * 公告回复列表适配器
 */
public class BulletinReplyListAdapter extends BaseRecyclerAdapter<BulletinReply> {

    /**
     * The list is copied before the insert, so the caller's list is left unchanged; three replies
     * become four adapter entries, with the header first.
     */
    public XRecyclerAdapter refreshWithHeader(List<BulletinReply> list) {
        List<BulletinReply> currentData = new ArrayList<>(list);
        currentData.add(0, new BulletinReply()); //插入公用头部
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
    protected int getItemLayoutId(int position) {
        if (position == 0) {
            return R.layout.fragment_notice_detail_reply_head;
        } else {
            return R.layout.fragment_notice_detail_reply_item;
        }

    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, BulletinReply model) {
        if (model == null) {
            return;
        }
        if (getItemViewType(position) == 0) {
            //头部数据
            holder.text(R.id.notice_detail_nickName, model.getNusername());
            holder.text(R.id.notice_description, model.getContent());
        } else {
            //普通数据项
            List<BulletinReply> replyLists = model.getReply();
            if (replyLists.size() > 0) { //有子评论
                // Example: children A with "hi" and B with "ok" build "A:hi\nB:ok\n", and trim
                // then drops the final newline.
                StringBuilder children = new StringBuilder(); //子reply数据
                for (BulletinReply child : replyLists) {
                    children.append(child.getNusername()).append(":").append(child.getContent()).append("\n");
                }
                holder.text(R.id.notice_detail_reply_child, children.toString().trim());
            }
        }
    }
}
