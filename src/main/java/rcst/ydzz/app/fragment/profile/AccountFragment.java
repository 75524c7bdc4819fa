/*
 * Shows the logged-in user's profile in editable rows, lets the user pick a sex from a one-column
 * picker and a new head picture from the gallery, and sends changes to the server. initData fills
 * the rows from the stored UserInfo. initListeners routes the photo and sex rows to onClick and
 * the save button to saveUserInfo. saveUserInfo checks the age and nickname, copies the row values
 * into the UserInfo, posts them, and stores the UserInfo again only when the reply code is 0. A
 * picked picture is previewed at once and uploaded on its own; a successful upload stores the
 * returned address as the photo URL.
 */
package rcst.ydzz.app.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.file.FileUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.UserInfo;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.Utils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.ModifyCustomParam;

/**
 * Implementing the SuperTextView click listener lets one onClick serve both the photo row and the
 * sex row, told apart by view id.
 */
@Page(name = "用户信息")
public class AccountFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {
    @BindView(R.id.btn_save)
    SuperButton btn_save;
    @BindView(R.id.riv_head_pic)
    RadiusImageView rivHeadPic;
    @BindView(R.id.stv_age)
    SuperTextView stvAge;
    @BindView(R.id.stv_name)
    SuperTextView stvName;
    @BindView(R.id.stv_nickname)
    SuperTextView stvNickName;
    @BindView(R.id.stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.stv_photo)
    SuperTextView stvPhoto;
    @BindView(R.id.stv_sex)
    SuperTextView stvSex;
    @BindView(R.id.stv_userid)
    SuperTextView stvUserID;

    /**
     * Loaded from an array resource in initData; picker positions and selectedSexIndex index into
     * it.
     */
    private String[] sexOptions;
    /**
     * The last gallery result. It is passed back to the picker so the earlier choice shows as
     * selected, and its first element is the file that gets uploaded.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Starts at 0 and is changed only by the sex picker. It is the initial picker position, and it
     * supplies the shown value when the stored sex is empty.
     */
    private int selectedSexIndex = 0;

    @Override
    protected void initData() {
        sexOptions = ResUtils.getStringArray(R.array.selection_options_sex);
        // When no user is logged in, nothing is filled and the rows keep their layout defaults.
        if (TokenUtils.isLoggedIn()) {
            UserInfo curUserInfo = TokenUtils.getUserInfo();
            stvName.getCenterEditText().setText(curUserInfo.getName());
            stvNickName.getCenterEditText().setText(curUserInfo.getNickname());
            // An empty photo URL skips the load and leaves the layout's own image in place.
            if (curUserInfo.getPhotourl().length() > 0) {
                Glide.with(this).load(curUserInfo.getPhotourl())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                rivHeadPic.setImageDrawable(resource);
                            }
                        });
            }
            stvUserID.getCenterEditText().setText(curUserInfo.getUserid());
            stvAge.getCenterEditText().setText(curUserInfo.getAge());
            // With an empty stored sex, sexOptions[0] is shown, because selectedSexIndex is still
            // 0 at this point.
            if (curUserInfo.getSex().length() > 0) stvSex.setRightString(curUserInfo.getSex());
            else stvSex.setRightString(sexOptions[selectedSexIndex]);
            // The phone goes into the centre string rather than the edit text, and saveUserInfo
            // never reads it back, so it is display only.
            stvPhone.setCenterString(curUserInfo.getPhone());

        }

    }

    @Override
    protected void initListeners() {
        stvPhoto.setOnSuperTextViewClickListener(this);
        stvSex.setOnSuperTextViewClickListener(this);
        btn_save.setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View view) {
        saveUserInfo();
    }

    private void saveUserInfo() {
        //验证字段格式
        if (stvAge.getCenterEditValue().length() > 0) {
            // The range check accepts 0 through 99. For example, "25" passes, while "120" shows a
            // toast and moves focus to the age row.
            Integer age = Integer.parseInt(stvAge.getCenterEditValue());
            if (age < 0 | age > 99) {
                XToastUtils.showToast("请输入正确的年龄。");
                stvAge.requestFocus();
                return;
            }
        }
        // Only the nickname is required; the name, user id and age may be saved empty.
        if (stvNickName.getCenterEditValue().length() == 0) {
            XToastUtils.showToast("昵称不能为空");
            stvNickName.getCenterEditText().requestFocus();
            return;
        }

        //后台异步保存
        UserInfo curUserInfo = TokenUtils.getUserInfo();
        curUserInfo.setName(stvName.getCenterEditValue());
        curUserInfo.setNickname(stvNickName.getCenterEditValue());
        curUserInfo.setUserid(stvUserID.getCenterEditValue());
        curUserInfo.setAge(stvAge.getCenterEditValue());
        // If the sex row still shows the "please select" prompt text, an empty sex is sent instead
        // of the prompt.
        curUserInfo.setSex(stvSex.getRightString().equals(ResUtils.getString(R.string.prompt_please_select)) ? "" : stvSex.getRightString());

        // The code identifies whose record is modified; the other five values are the edited
        // fields.
        ModifyCustomParam param = new ModifyCustomParam(curUserInfo.getCode(),
                curUserInfo.getNickname(),
                curUserInfo.getUserid(),
                curUserInfo.getName(),
                curUserInfo.getAge(),
                curUserInfo.getSex());
        // The body is the parameter object as JSON. The callback gets the reply as a String and
        // reads code and msg itself, and it runs on the main thread so it can touch views and show
        // toasts.
        PostRequest request = XHttp.post(DemoDataProvider.getApiUrl() + "modifyconsumer")
                .upJson(JsonUtil.toJson(param))
                .keepJson(true)
                .syncRequest(false)
                .onMainThread(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) throws Throwable {
                JSONObject json = JsonUtil.toJSONObject(response);
                // Code 0 means saved. Code 2 also moves focus to the user-id row before showing
                // the server's message. Any other code only shows the message.
                int code = json.getInt("code");
                switch (code) {
                    case 0:
                        XToastUtils.showToast("保存成功");
                        // The UserInfo is stored again only here; the setters above have already
                        // changed the object that was fetched before the request.
                        TokenUtils.setUserInfo(curUserInfo);
                        break;
                    case 2:
                        stvUserID.getCenterEditText().requestFocus();
                        XToastUtils.showToast(json.getString("msg"));
                        break;
                    default:
                        XToastUtils.showToast(json.getString("msg"));
                        break;
                }
            }

            @Override
            public void onError(ApiException e) {
                // On a transport or API error only the message is shown, and the UserInfo is not
                // stored again.
                XToastUtils.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void onClick(SuperTextView superTextView) {
        switch (superTextView.getId()) {
            case R.id.stv_photo:
                // Request code 188 must match the check in onActivityResult. Single selection mode
                // with a maximum of 1 lets the user pick exactly one picture.
                Utils.getPictureSelector(this)
                        .selectionMedia(selectedMedia)
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .forResult(188);
                break;
            case R.id.stv_sex:
                OptionsPickerView optionsPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                        //返回的分别是两个级别的选中位置
                        stvSex.setRightString(sexOptions[options1]);
                        // Remembering the position makes the next picker open on the same option.
                        selectedSexIndex = options1;
                        return false;
                    }
                }).setTitleText(getString(R.string.prompt_please_select))
                        .setSelectOptions(selectedSexIndex)
                        .build();
                // A single list gives a one-column picker, so options1 is the index into
                // sexOptions.
                optionsPickerView.setPicker(sexOptions);
                optionsPickerView.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns early and leaves the preview and selectedMedia
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // The preview comes from the local path before the upload finishes, so it still shows
            // the new picture if the upload fails.
            Glide.with(this).load(selectedMedia.get(0).getPath())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            rivHeadPic.setImageDrawable(resource);
                        }
                    });
            // uploadAvatar reads selectedMedia.get(0), so it must run after selectedMedia is
            // reassigned above.
            uploadAvatar();
        }
    }

    private void uploadAvatar() {
        // The user's code goes in the query string and the file is sent as the part named "file".
        // Upload progress is received but ignored.
        PostRequest request = XHttp.post(DemoDataProvider.getUploadApiUrl() + "upload&s=consumer&code=" + TokenUtils.getUserInfo().getCode())
                .uploadFile("file", FileUtils.getFileByPath(selectedMedia.get(0).getPath()), new IProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long total, boolean done) {
                    }
                })
                .syncRequest(false)
                .onMainThread(true)
                .keepJson(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) throws Throwable {
                JSONObject json = JsonUtil.toJSONObject(response);
                // Only code 0 changes the stored photo URL, taken from the reply's "src". This
                // happens at once, without the save button.
                if (json.getInt("code") == 0) {
                    UserInfo curUserInfo = TokenUtils.getUserInfo();
                    curUserInfo.setPhotourl(json.getString("src"));
                    TokenUtils.setUserInfo(curUserInfo);
                } else {
                    XToastUtils.showToast(json.getString("msg"));
                }
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.showToast("上传失败：" + e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound in this class's view binding.
        return R.layout.fragment_profile_account;
    }
}
