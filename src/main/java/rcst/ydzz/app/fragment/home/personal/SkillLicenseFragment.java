/*
 * Form page for a vocational worker certificate request, where every field is typed in as free
 * text and there are no pickers or injected arguments. Submitting checks login and that the major,
 * number and contact rows are not blank after trimming. It then posts an
 * AppendPersonalLicenseParam with the fixed type code "19" as JSON to appendcertificate. On
 * success it shows a toast and clears all four edit rows.
 */
package rcst.ydzz.app.fragment.home.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.net.JsonUtil;

import rcst.ydzz.app.R;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.AppendPersonalLicenseParam;

/**
 * 职业工人证书
 */
@Page(name = "职业工人证书")
public class SkillLicenseFragment extends BaseFragment {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_major_title)
    TextView tvMajorTitle;
    @BindView(R.id.stv_major)
    SuperTextView stvMajor;
    @BindView(R.id.stv_number)
    SuperTextView stvNumber;
    @BindView(R.id.stv_contact)
    SuperTextView stvContact;
    @BindView(R.id.stv_other_needs)
    SuperTextView stvOtherNeeds;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skill_license;
    }

    @Override
    protected void initData() {
        // No dynamic initialization needed
    }

    @Override
    protected void initListeners() {
        btnSubmit.setOnClickListener(view -> onSubmitClick(view));
    }

    private void onSubmitClick(View view) {
        submitApplication();
    }

    private void submitApplication() {
        // The checks stop at the first failure, so each tap shows at most one toast.
        if (!TokenUtils.isLoggedIn()) {
            XToastUtils.showToast("请先登录");
            return;
        }
        if (stvMajor.getCenterEditValue().trim().isEmpty()) {
            XToastUtils.showToast("资格证书专业不能为空");
            return;
        }
        if (stvNumber.getCenterEditValue().trim().isEmpty()) {
            XToastUtils.showToast("初始转注不能为空");
            return;
        }
        // Only the contact row also takes focus when it is blank.
        if (stvContact.getCenterEditValue().trim().isEmpty()) {
            XToastUtils.showToast("联系方式不能为空");
            stvContact.requestFocus();
            return;
        }
        // This form has no need field, so six arguments are passed and other needs follows contact
        // directly. All entries are sent untrimmed.
        AppendPersonalLicenseParam param = new AppendPersonalLicenseParam(
                "19",
                stvMajor.getCenterEditValue(),
                stvNumber.getCenterEditValue(),
                stvContact.getCenterEditValue(),
                stvOtherNeeds.getCenterEditValue(),
                TokenUtils.getUserInfo().getCode());
        // This is an asynchronous POST whose callbacks run on the main thread, so they can touch
        // the views.
        XHttp.post(DemoDataProvider.getBaseUrl() + "appendcertificate")
                .upJson(JsonUtil.toJson(param))
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) throws Throwable {
                        XToastUtils.showToast("提交成功");
                        // The form is cleared only after success; an error leaves the entries for
                        // another attempt.
                        resetForm();
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.showToast(String.format("网络错误：%s", e.getMessage()));
                    }
                });
    }

    /**
     * Sets every row to an empty string, which the trimmed-emptiness checks treat as unfilled.
     */
    private void resetForm() {
        stvMajor.setCenterEditString("");
        stvNumber.setCenterEditString("");
        stvContact.setCenterEditString("");
        stvOtherNeeds.setCenterEditString("");
    }
}
