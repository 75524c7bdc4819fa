/*
 * Shows one forum post with its replies and lets the user like it, collect it and reply to it. The
 * post comes from the bulletin argument, and initViews needs it already injected before it fills
 * the header, colours the like and collect views and requests the replies. Clicks on the like,
 * collect and comment views enter onClick, which builds a join point for the SingleClick aspect;
 * the aspect reaches handleClick through BulletinReplyFragment$AjcClosure1. Like and collect
 * change bulletin only after the server answers. Replies go through one reused bottom sheet dialog
 * and are added to the adapter once the server accepts them.
 */
package rcst.ydzz.app.fragment.forum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.CommentExpandAdapter;
import rcst.ydzz.app.adapter.entity.Bulletin;
import rcst.ydzz.app.adapter.entity.BulletinReply;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.DynamicTimeFormat;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.Utils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.AppendReplyParam;
import rcst.ydzz.app.utils.httpparam.params.GetBulletinReplyParam;
import rcst.ydzz.app.utils.httpparam.params.LikeCollectParam;
import rcst.ydzz.app.widget.CommentExpandableListView;

/**
 * @desc : 论坛帖子界面
 */
@Page(name = "帖子内容", params = {"bulletin_detail"})
public class BulletinReplyFragment extends BaseFragment {

   // Filled from the "bulletin_detail" argument when injectArguments() runs the injector. initViews() uses it without a
   // null check, so this page must be opened with that argument.
   @AutoWired
   Bulletin bulletin;

   // ButterKnife assigns these views from their layout ids. handleClick switches on the ids of the
   // like, collect and comment views.
   @BindView(R.id.iv_userlogo)
   public RadiusImageView iv_userlogo;

   @BindView(R.id.tv_username)
   public TextView tv_username;

   @BindView(R.id.tv_page_time)
   public TextView tv_page_time;

   @BindView(R.id.tv_page_content)
   public TextView tv_page_content;

   @BindView(R.id.iv_page_image)
   IconImageView iv_page_image;

   @BindView(R.id.bt_comment)
   public TextView bt_comment;


   @BindView(R.id.iv_page_like)
   public ImageView iv_page_like;

   @BindView(R.id.tv_page_like)
   public TextView tv_page_like;

   @BindView(R.id.iv_page_collect)
   public ImageView iv_page_collect;

   @BindView(R.id.tv_page_collect)
   public TextView tv_page_collect;

   @BindView(R.id.expandableListView)
   public CommentExpandableListView expandableListView;

   // Stays null until showReplies runs, which happens after a non-empty reply load or when the
   // first top-level reply is posted. sendReply checks for that null to know whether a list still
   // has to be built.
   private CommentExpandAdapter commentAdapter;
   // Passed to CommentExpandAdapter in showReplies. showReplyDialog and sendReply index it by
   // group position, so its order has to line up with the adapter's groups.
   private List<BulletinReply> replies;
   // getReplyDialog creates this dialog lazily and reuses it for every reply. replyEditText and
   // replySendButton belong to its content view and are null until the first call.
   BottomSheetDialog replyDialog;
   EditText replyEditText;
   Button replySendButton;


   // toggleLikeCollect compares its argument with == against these constants. That matches because
   // every caller passes these same constant objects.
   private static final Integer LIKE_TYPE = 0;        // 点赞
   private static final Integer COLLECT_TYPE = 1;     // 收藏

   // onClick 的切点及其 SingleClick 注解缓存
   private static JoinPoint.StaticPart onClickJoinPoint;
   // Looked up by reflection on the first click and kept here for every later click.
   private static Annotation singleClickAnnotation;

   static {
      // Runs once when the class loads, so onClickJoinPoint exists before any click arrives.
      initJoinPoints();
   }

   private static void initJoinPoints() {
      // Describes the onClick execution join point by its signature and source position.
      // Factory.makeJP combines this description with each click's receiver and view.
      Factory factory = new Factory("BulletinReplyFragment.java", BulletinReplyFragment.class);
      onClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "rcst.ydzz.app.fragment.forum.BulletinReplyFragment", "android.view.View",
                  "view", "", "void"), 237);
   }


   /**
    * 当页面被创建的时候调用的方法
    */
   @Override
   protected void injectArguments() {
      // 注入页面参数
      XRouter.getInstance().inject(this);
   }

   /**
    * 布局的资源id
    */
   @Override
   protected int getLayoutId() {
      return R.layout.fragment_forum_bulletin_reply_layout;
   }


   @Override
   protected void initViews() {
      // 点击数+1
      bulletin.addNclick();

      // 显示用户头像
      Utils.loadImage(null, this, iv_userlogo, R.drawable.default_user, bulletin.getPhotourl());
      // 显示用户昵称
      tv_username.setText(bulletin.getNickname());
      // 转换日期显示格式
      tv_page_time.setText(
            DateUtils.translateDateFormat(
                  bulletin.getNdate(),
                  new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA),
                  new DynamicTimeFormat()
            )
      );
      // 显示文章内容
      tv_page_content.setText(bulletin.getContent());

      // 图片只展示第一张
      if (null != bulletin.getFiles() && bulletin.getFiles().size() > 0) {
         // Glide loads only the first file's URL asynchronously, and the target sets the drawable
         // when it is ready; with three files, only get(0) is loaded. With no files, the image
         // view is set to GONE so it takes no space.
         Glide
               .with(this)
               .load(bulletin.getFiles().get(0).getUrl())
               .into(new SimpleTarget<Drawable>() {
                  @Override
                  public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                     setImage(drawable, transition);
                  }

                  public void setImage(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                     iv_page_image.setImageDrawable(drawable);
                  }
               });
      } else {
         iv_page_image.setVisibility(View.GONE);
      }

      // 处理点赞和收藏
      refreshLikeCollectState();


      // 加载评论
      loadReplies();

   }

   // Redraws both indicators from bulletin's flags. A flag of 0 shows grey #aaaaaa, and any other
   // value shows the active colour, so it counts as set. The like count is shown as plain text.
   // toggleLikeCollect calls this again after each successful change.
   private void refreshLikeCollectState() {
      // 选择性的设置点赞的颜色
      iv_page_like.setColorFilter(Color.parseColor(0 == bulletin.getIslike() ? "#aaaaaa" : "#FF5C5C"));
      tv_page_like.setText(bulletin.getLcount().toString());

      // 选择性的设置收藏的颜色
      iv_page_collect.setColorFilter(Color.parseColor(0 == bulletin.getIscollect() ? "#aaaaaa" : "#FF941A"));
      tv_page_collect.setText(0 == bulletin.getIscollect() ? "未收藏" : "已收藏");
   }

   private void loadReplies() {
      // 加载评论
      GetBulletinReplyParam param = new GetBulletinReplyParam(bulletin.getCode(), 0, 0);
      XHttp
            .post(DemoDataProvider.getServerUrl() + "getbulletinreply")
            .upJson(JsonUtil.toJson(param))
            .syncRequest(false)
            .onMainThread(true)
            .execute(new SimpleCallBack<List<BulletinReply>>() {
               @Override
               public void onSuccess(List<BulletinReply> replies) throws Throwable {
                  // An empty result leaves both replies and commentAdapter null, so no list is
                  // built. sendReply builds the list when the first top-level reply succeeds.
                  if (replies.size() > 0) {
                     BulletinReplyFragment.this.replies = replies;
                     showReplies(replies);
                  }
               }

               @Override
               public void onError(ApiException e) {
                  XToastUtils.showToast(String.format("请求失败：%s", e.getMessage()));
               }
            });
   }


   // Builds a fresh adapter on every call and expands every group so all child replies are
   // visible; for three replies, groups 0, 1 and 2 are expanded. A group click answers that
   // comment, and a child click answers that sub-reply.
   private void showReplies(List<BulletinReply> replies) {
      //去除分组指示图标
      expandableListView.setGroupIndicator(null);
      //第一个参数是上下文，第二个是评论的集合
      commentAdapter = new CommentExpandAdapter(getContext(), replies);
      //通过setAdapter加载适配器数据
      expandableListView.setAdapter(commentAdapter);
      //展开所有的项
      for (int i = 0; i < replies.size(); i++) {
         expandableListView.expandGroup(i);
      }
      //点击Group项和子项事件
      expandableListView.setOnGroupClickListener(this::onGroupClick);
      expandableListView.setOnChildClickListener(this::onChildClick);
   }


   private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

      // 回复主评论
      showReplyDialog(groupPosition, -1);

      // Returning true consumes the group click, so the list does not collapse or expand the
      // group; the reply dialog opens instead.
      return true;
   }

   private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

      // 回复评论
      showReplyDialog(groupPosition, childPosition);


      // Returning false leaves the child click unconsumed, so the list's own handling still runs
      // after the dialog is shown.
      return false;
   }


   // ---------------------------------------------------------------------------------------------
   // 处理各种点击事件

   static final void handleClick(BulletinReplyFragment fragment, View view, JoinPoint joinPoint) {
      // Reached through the closure once the SingleClick aspect lets the click through. The icon
      // and the text of like map to the same action, and so do those of collect. The comment
      // button replies to the post itself with (-1, -1).
      switch (view.getId()) {
         case R.id.iv_page_like:        // 点赞
         case R.id.tv_page_like:        // 点赞
            // 点赞或取消点赞
            fragment.toggleLikeCollect(LIKE_TYPE);
            break;

         case R.id.iv_page_collect:     // 收藏
         case R.id.tv_page_collect:     // 收藏
            fragment.toggleLikeCollect(COLLECT_TYPE);
            break;

         case R.id.bt_comment:
            fragment.showReplyDialog(-1, -1);
            break;

         default:
            break;
      }
   }

   // Builds a join point for this click and passes it, with the SingleClick annotation, to the
   // aspect's around advice. The closure state carries this, the view and the join point so the
   // advice can proceed into handleClick. Any Throwable from the advice leaves unchanged through
   // rethrow.
   @OnClick({R.id.iv_page_like, R.id.tv_page_like, R.id.iv_page_collect, R.id.tv_page_collect, R.id.bt_comment})
   @SingleClick
   public void onClick(final View view) {
      // 交给 SingleClick 切面处理，再由 handleClick 执行
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
         SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
         Object[] state = {this, view, joinPoint};
         ProceedingJoinPoint proceedingJoinPoint = new BulletinReplyFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
         Annotation annotation = singleClickAnnotation;
         if (annotation == null) {
            annotation = BulletinReplyFragment.class.getDeclaredMethod("onClick", View.class)
                  .getAnnotation(SingleClick.class);
            singleClickAnnotation = annotation;
         }
         aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Reads the current flag, then sends confirm when it is 0 and cancel otherwise to the "like" or
   // "collect" endpoint. bulletin changes only on success. For example, islike 0 and lcount 5
   // sends confirm and gives islike 1 and lcount 6; a second click sends cancel and gives back
   // islike 0 and lcount 5.
   private void toggleLikeCollect(Integer type) {
      Integer state = type == LIKE_TYPE ? bulletin.getIslike() : bulletin.getIscollect();

      LikeCollectParam param = new LikeCollectParam(
            bulletin.getCode(),
            0 == state ? LikeCollectParam.TYPE_CONFIRM : LikeCollectParam.TYPE_CANCEL,
            TokenUtils.getUserInfo().getCode()
      );

      XHttp
            .post(DemoDataProvider.getServerUrl() + (type == LIKE_TYPE ? "like" : "collect"))
            .upJson(JsonUtil.toJson(param))
            .syncRequest(false)
            .onMainThread(true)
            .execute(new SimpleCallBack<String>() {
               @Override
               public void onSuccess(String s) throws Throwable {

                  // 更新状态和计数
                  if (type == LIKE_TYPE) {
                     // Flips from the state captured before the request was sent. Collect has no
                     // counter, so only its flag changes.
                     bulletin.setIslike(0 == state ? 1 : 0);
                     bulletin.setLcount(
                           0 == state
                                 ? bulletin.getLcount() + 1
                                 : bulletin.getLcount() - 1
                     );
                  } else {
                     bulletin.setIscollect(0 == state ? 1 : 0);
                  }

                  // 刷新界面
                  refreshLikeCollectState();
               }

               @Override
               public void onError(ApiException e) {
                  XToastUtils.showToast(String.format("请求失败：%s", e.getMessage()));
               }
            });
   }


   // ---------------------------------------------------------------------------------------------
   // 处理回复
   private BottomSheetDialog getReplyDialog() {
      // The dialog and its views are built once and reused. Each call clears the text and restores
      // the default hint, so an earlier draft or "reply to" hint does not carry over. A tap
      // outside the dialog does not close it.
      if (replyDialog == null) {
         replyDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetEditDialog);
         replyDialog.setCanceledOnTouchOutside(false);

         View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reply_view, null);
         replyEditText = view.findViewById(R.id.fg_reply_editText);
         replySendButton = view.findViewById(R.id.fg_reply_button);

         replyDialog.setContentView(view);

         replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

               // The colour only shows whether any text is present: orange #FFB568 when there is
               // text, grey #D8D8D8 when there is none. The button stays clickable either way, and
               // text of only spaces turns it orange but is still rejected by sendReply after
               // trim.
               if (!TextUtils.isEmpty(charSequence)) {
                  replySendButton.setBackgroundColor(Color.parseColor("#FFB568"));
               } else {
                  replySendButton.setBackgroundColor(Color.parseColor("#D8D8D8"));
               }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
         });
      }

      replyEditText.setText("");
      replyEditText.setHint(R.string.reply_placeholder);
      return replyDialog;
   }

   /**
    * 隐藏底部输入框
    */
   private void dismissReplyDialog() {
      replySendButton.requestFocus();

      if (replySendButton != null) {
         // Hides the soft keyboard with the button's window token before dismissing. If the button
         // has no window token, only the dismiss happens.
         IBinder token = replySendButton.getWindowToken();
         if (token != null) {
            InputMethodManager imm = (InputMethodManager) replySendButton.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, 0);
         }
      }

      replyDialog.dismiss();
   }

   /**
    * @param parentId 主评论位置，小于0时回复帖子
    * @param id       子评论位置，小于0时回复主评论
    */
   private void showReplyDialog(int parentId, int id) {
      // parentId below 0 replies to the post and keeps the default hint. parentId 0 or more with
      // id below 0 targets that top-level comment; otherwise it targets child id. For example, (2,
      // -1) names the author of replies[2], and (2, 1) names the author of
      // replies[2].getReply()[1]. The send listener is replaced on every call so it captures the
      // current target.
      replyDialog = getReplyDialog();

      if (parentId >= 0) {
         if (id < 0) {
            replyEditText.setHint("回复 " + replies.get(parentId).getNusername() + " 的评论:");
         } else {
            replyEditText.setHint("回复 " + replies.get(parentId).getReply().get(id).getNusername() + " 的评论:");
         }
      }

      replySendButton.setOnClickListener(v -> sendReply(parentId, id, v));

      replyDialog.show();
   }

   /**
    *  发送回复
    */
   private void sendReply(int parentId, int id, View view) {
      String content = replyEditText.getText().toString().trim();
      if (TextUtils.isEmpty(content)) {
         XToastUtils.showToast("评论内容不能为空");
         return;
      }

      // 关闭键盘
      dismissReplyDialog();

      // For a post-level reply, parent is a new BulletinReply whose id is null. That null id sends
      // both the request setup and the success handling into the top-level branch.
      BulletinReply parent = parentId < 0 ? new BulletinReply() : replies.get(parentId);

      AppendReplyParam param = new AppendReplyParam(
            TokenUtils.getUserInfo().getCode(),
            bulletin.getCode(),
            content
      );
      // With a real parent, the request carries the parent's id and the user being answered. That
      // user is the parent's author when id is below 0, otherwise the author of child reply id.
      if (parent.getId() != null) {
         param.setParentid(parent.getId().toString());
         if (id < 0) {
            param.setTouser(parent.getNuser());
         } else {
            param.setTouser(parent.getReply().get(id).getNuser());
         }
      }


      // 发起请求
      XHttp
            .post(DemoDataProvider.getServerUrl() + "appendreply")
            .upJson(JsonUtil.toJson(param))
            .keepJson(true)
            .syncRequest(false)
            .onMainThread(true)
            .execute(new SimpleCallBack<String>() {
               @Override
               public void onSuccess(String result) throws Throwable {
                  // The raw response is read here as a JSON object with code, msg and data. A
                  // non-zero code shows the server's message and adds nothing to the list.
                  JSONObject jsonObject = JsonUtil.toJSONObject(result);
                  if (jsonObject.getInt("code") != 0) {
                     XToastUtils.showToast(jsonObject.getString("msg"));
                     return;
                  }

                  // 组装数据
                  JSONObject json = jsonObject.getJSONObject("data");
                  // The new reply is built locally from the returned id, the sent content, the
                  // current time and the logged-in user's data. Its time uses the same yyyy/MM/dd
                  // HH:mm:ss pattern that initViews parses, so the list updates without a reload.
                  BulletinReply newReply = new BulletinReply();
                  newReply.setId(json.getInt("id"));
                  newReply.setContent(content);
                  newReply.setNdate(DateUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)));
                  newReply.setNuser(TokenUtils.getUserInfo().getCode());
                  newReply.setNusername(TokenUtils.getUserInfo().getNickname());
                  newReply.setNuserphoto(TokenUtils.getUserInfo().getPhotourl());


                  if (parent.getId() == null) {
                     // 回复整体

                     // 还没有评论时先建立列表
                     if (commentAdapter == null) {
                        replies = new ArrayList<>();
                        showReplies(replies);
                     }
                     // showReplies has just assigned commentAdapter when it was null, so this call
                     // always has an adapter.
                     commentAdapter.addReply(newReply);
                  } else {
                     newReply.setParentid(parent.getId().toString());

                     // 回复帖子里某个回复
                     if (id < 0) {
                        newReply.setTouser(parent.getNuser());
                        newReply.setTousername(parent.getNusername());
                     } else {
                        newReply.setTouser(parent.getReply().get(id).getNuser());
                        newReply.setTousername(parent.getReply().get(id).getNusername());
                     }

                     // 添加到数据列表
                     commentAdapter.addChildReply(newReply, parentId);
                     // 展开项目
                     expandableListView.expandGroup(parentId);
                  }

                  XToastUtils.showToast("评论成功");

                  // 主楼评论数+1
                  bulletin.setRcount(bulletin.getRcount() + 1);

               }

               @Override
               public void onError(ApiException e) {
                  XToastUtils.showToast("评论失败：" + e.getMessage());
               }
            });
   }

   // Throws the given Throwable unchanged. The unchecked cast to T lets checked exceptions from
   // the aspect leave onClick without being wrapped or declared. The RuntimeException return type
   // only exists so callers can write throw rethrow(...).
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }


}
