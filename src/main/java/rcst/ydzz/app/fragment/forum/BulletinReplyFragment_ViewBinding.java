/*
 * Binds the bulletin reply page's views into BulletinReplyFragment fields by resource id, sends
 * clicks on five of them to the fragment's single onClick method, and undoes both in unbind. The
 * constructor looks up each view in the inflated source view, casts it to the field's type and
 * stores it on the target. The five clickable views are also kept in this class's own fields so
 * that unbind can detach their listeners. unbind may run only once, because a second call finds no
 * target and throws. Since all five views share one handler, the fragment must tell them apart by
 * the clicked view's id.
 */
package rcst.ydzz.app.fragment.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import rcst.ydzz.app.R;
import rcst.ydzz.app.widget.CommentExpandableListView;

public class BulletinReplyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private BulletinReplyFragment target;

  /**
   * The clickable views are held here as well as on the target because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View btCommentView;

  private View ivPageCollectView;

  private View tvPageCollectView;

  private View ivPageLikeView;

  private View tvPageLikeView;

  @UiThread
  public BulletinReplyFragment_ViewBinding(final BulletinReplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.iv_userlogo = Utils.findRequiredViewAsType(source, R.id.iv_userlogo, "field 'iv_userlogo'", RadiusImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_page_time = Utils.findRequiredViewAsType(source, R.id.tv_page_time, "field 'tv_page_time'", TextView.class);
    target.tv_page_content = Utils.findRequiredViewAsType(source, R.id.tv_page_content, "field 'tv_page_content'", TextView.class);
    target.iv_page_image = Utils.findRequiredViewAsType(source, R.id.iv_page_image, "field 'iv_page_image'", IconImageView.class);
    // Lookup and cast are split here so the plain View can be kept in btCommentView and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_comment, "field 'bt_comment' and method 'onClick'");
    target.bt_comment = Utils.castView(view, R.id.bt_comment, "field 'bt_comment'", TextView.class);
    btCommentView = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the previous click
    // has been released, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_page_collect, "field 'iv_page_collect' and method 'onClick'");
    target.iv_page_collect = Utils.castView(view, R.id.iv_page_collect, "field 'iv_page_collect'", ImageView.class);
    ivPageCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_page_collect, "field 'tv_page_collect' and method 'onClick'");
    target.tv_page_collect = Utils.castView(view, R.id.tv_page_collect, "field 'tv_page_collect'", TextView.class);
    tvPageCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_page_like, "field 'iv_page_like' and method 'onClick'");
    target.iv_page_like = Utils.castView(view, R.id.iv_page_like, "field 'iv_page_like'", ImageView.class);
    ivPageLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_page_like, "field 'tv_page_like' and method 'onClick'");
    target.tv_page_like = Utils.castView(view, R.id.tv_page_like, "field 'tv_page_like'", TextView.class);
    tvPageLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment list is bound only as a field and gets no click listener from this class.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", CommentExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinReplyFragment target = this.target;
    // Guards against a second unbind, after which the target and the held views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call fails at the
    // guard.
    this.target = null;

    target.iv_userlogo = null;
    target.tv_username = null;
    target.tv_page_time = null;
    target.tv_page_content = null;
    target.iv_page_image = null;
    target.bt_comment = null;
    target.iv_page_collect = null;
    target.tv_page_collect = null;
    target.iv_page_like = null;
    target.tv_page_like = null;
    target.expandableListView = null;

    // The listeners are removed through the held views rather than the target's fields, which were
    // nulled just above.
    btCommentView.setOnClickListener(null);
    btCommentView = null;
    ivPageCollectView.setOnClickListener(null);
    ivPageCollectView = null;
    tvPageCollectView.setOnClickListener(null);
    tvPageCollectView = null;
    ivPageLikeView.setOnClickListener(null);
    ivPageLikeView = null;
    tvPageLikeView.setOnClickListener(null);
    tvPageLikeView = null;
  }
}
