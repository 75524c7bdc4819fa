/*
 * Lets a user write a new bulletin with at most one image and post it. The type id arrives as a
 * page argument and is injected by XRouter in injectArguments. The title bar's publish action runs
 * uploadImageAndPublish, which uploads the chosen image if there is one and then calls
 * publishBulletin with the returned media id, or with an empty string when there is no image.
 * Image picking uses request code 188, and onActivityResult replaces selectedMedia and redraws the
 * grid. Tapping a thumbnail opens a preview.
 */
package rcst.ydzz.app.fragment.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xutil.file.FileUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.ImageSelectGridAdapter;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.Utils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.ModifyBulletinParam;

/**
 * The declared param bulletin_type_id is the key ForumFragment passes and the generated injector
 * reads.
 */
@Page(name = "发布帖子", params = "bulletin_type_id")
public class ModifyBulletinFragment extends BaseFragment implements ImageSelectGridAdapter.OnAddPicClickListener{
    /**
     * Left package-private so the generated injector class in this package can assign it.
     */
    @AutoWired
    String bulletinTypeId;
    @BindView(R.id.et_bulletin_content)
    MultiLineEditText etBulletinContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ImageSelectGridAdapter imageAdapter;
    /**
     * Holds the picked media, at most one item. onActivityResult replaces the whole list, so the
     * adapter has to be given the new one.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected void injectArguments() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected TitleBar getTitleBar() {
        // Adds a publish text action to the base title bar. The base bar is used without a null
        // check.
        TitleBar titleBar = super.getTitleBar();
        titleBar.addAction(new TitleBar.TextAction("发布") {
            @Override
            public void performAction(View view) {
                uploadImageAndPublish();
            }
        });
        return titleBar;
    }

    @Override
    protected void initViews() {
        // Four columns laid out vertically (1 is RecyclerView's vertical orientation), not
        // reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, 1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.imageAdapter = new ImageSelectGridAdapter(getActivity(), this);
        this.recyclerView.setAdapter(this.imageAdapter);
        this.imageAdapter.setMedias(selectedMedia);
        // A limit of one matches maxSelectNum(1) and the upload, which sends only the first item.
        this.imageAdapter.setMaxCount(1);
        this.imageAdapter.setOnItemClickListener(new ImageSelectGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(ModifyBulletinFragment.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectedMedia);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bulletin_modify;
    }

    private void uploadImageAndPublish(){
        // With nothing picked, the bulletin is posted straight away with an empty media id.
        if(selectedMedia.size() == 0){
            publishBulletin("");
            return;
        }

        XHttp.post(DemoDataProvider.getUploadUrl() + "upload&s=bulletin")
                .uploadFile("file", FileUtils.getFileByPath(selectedMedia.get(0).getPath()), new IProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                    }
                })
                .syncRequest(false).onMainThread(true).keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) throws Throwable {
                        JSONObject jsonObject = JsonUtil.toJSONObject(s);
                        // A nonzero code stops the flow with the server's msg, and nothing is
                        // published.
                        if (jsonObject.getInt("code") != 0){
                            XToastUtils.showToast(jsonObject.getString("msg"));
                            return;
                        }
                        // The id of the uploaded file becomes the media id sent with the bulletin.
                        String mediaId = jsonObject.getString("id");
                        publishBulletin(mediaId);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.showToast("上传失败：" + e.getMessage());
                    }
                });
    }
    private void publishBulletin(String mediaId){
        // The empty-content check runs only here, after any image upload has already finished.
        if (etBulletinContent.getContentText().length()==0){
            XToastUtils.showToast("内容不能为空");
            return;
        }
        // getUserInfo is read with no token check, so this page relies on ForumFragment having
        // required a login before opening it.
        ModifyBulletinParam param = new ModifyBulletinParam("", mediaId, bulletinTypeId, etBulletinContent.getContentText(), TokenUtils.getUserInfo().getCode());
        XHttp.post(DemoDataProvider.getApiUrl()+"modifybulletin")
                .upJson(JsonUtil.toJson(param)).syncRequest(false).onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) throws Throwable {
                        XToastUtils.showToast("发布成功");
                        // Returns to the previous page; ForumFragment's onResume then reloads its
                        // list.
                        popToBack();
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.showToast(String.format("发布失败：%s", e.getDetailMessage()));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 188 is the request code passed to forResult in onAddPicClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The selector's list replaces the old one, and setMedias hands the new list to the
            // adapter, which still holds the old list.
            this.selectedMedia = selectList;
            this.imageAdapter.setMedias(this.selectedMedia);
            this.imageAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onAddPicClick() {
        // The current selection is passed in so the picker opens with it already chosen, and
        // single mode with one item keeps the limit of one.
        Utils.getPictureSelector(this)
                .selectionMedia(selectedMedia)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);
    }
}
