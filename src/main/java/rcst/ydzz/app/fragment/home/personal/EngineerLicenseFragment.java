/*
 * Form page for sending a senior or intermediate engineer certificate request. The injected
 * engineerType sets the title wording and the type code. The major is typed into an edit row, the
 * date comes from a system date dialog, and the need comes from an options picker that remembers
 * its last index. Submitting checks login and each required row, posts an
 * AppendPersonalLicenseParam as JSON to appendcertificate, and clears the form on success.
 */
package rcst.ydzz.app.fragment.home.personal;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.Calendar;

import rcst.ydzz.app.R;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.AppendPersonalLicenseParam;

/**
 * 工程师证书挂靠
 */
@Page(name = "工程师证书挂靠")
public class EngineerLicenseFragment extends BaseFragment {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_major_title)
    TextView tvMajorTitle;
    @BindView(R.id.stv_major)
    SuperTextView stvMajor;
    @BindView(R.id.stv_date)
    SuperTextView stvDate;
    @BindView(R.id.stv_contact)
    SuperTextView stvContact;
    @BindView(R.id.stv_my_need)
    SuperTextView stvMyNeed;
    @BindView(R.id.stv_other_needs)
    SuperTextView stvOtherNeeds;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    /**
     * The XRouter injector overwrites this from "engineer_type". A value of 0 selects the senior
     * wording and code 17, and any other value selects the intermediate ones.
     */
    @AutoWired
    int engineerType = 1;  // 0=高级, 1=中级

    /**
     * Only the need row uses a picker here. needIndex indexes needOptions, preselects the picker
     * and is reset to 0 by resetForm.
     */
    private String[] needOptions;
    private int needIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_engineer_license;
    }

    @Override
    protected void injectArguments() {
        // Fills engineerType from the arguments through the
        // EngineerLicenseFragment$$XRouter$$AutoWired injector.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initData() {
        tvTopTitle.setText(String.format("%s级工程师挂靠", engineerType == 0 ? "高" : "中"));
        tvMajorTitle.setText(String.format("%s级工程师专业*", engineerType == 0 ? "高" : "中"));
        needOptions = ResUtils.getStringArray(R.array.need_options);
    }

    @Override
    protected void initListeners() {
        stvDate.setOnClickListener(view -> showDatePicker(view));
        stvMyNeed.setOnClickListener(view -> showNeedPicker(view));
        btnSubmit.setOnClickListener(view -> onSubmitClick(view));
    }

    private void showDatePicker(View view) {
        // The dialog opens on today's year, month and day every time, not on a date chosen
        // earlier.
        DatePickerDialog dpd = new DatePickerDialog(getContext(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so month + 1 gives the calendar month;
                        // month 0 prints as 1月.
                        stvDate.setCenterString(String.format("%d年%d月%d日", year, month + 1, dayOfMonth));
                    }
                },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DATE));
        dpd.show();
    }

    private void showNeedPicker(View view) {
        OptionsPickerView picker = new OptionsPickerBuilder(getContext(),
                (v, options1, options2, options3) -> onNeedSelected(v, options1, options2, options3))
                .setTitleText(getString(R.string.my_need))
                .setSelectOptions(needIndex)
                .build();
        picker.setPicker(needOptions);
        picker.show();
    }

    private boolean onNeedSelected(View v, int options1, int options2, int options3) {
        // options1 is the row position in needOptions. For example, 0 stores and shows the first
        // need label.
        stvMyNeed.setCenterString(needOptions[options1]);
        needIndex = options1;
        return false;
    }

    private void onSubmitClick(View view) {
        submitApplication();
    }

    private void submitApplication() {
        if (!TokenUtils.isLoggedIn()) {
            XToastUtils.showToast("请先登录");
            return;
        }
        String emptyStr = ResUtils.getString(R.string.empty_str);
        // The major is free text, so it is checked for trimmed emptiness. The date and need rows
        // are filled by dialogs, so they are compared with the placeholder.
        if (stvMajor.getCenterEditValue().trim().isEmpty()) {
            XToastUtils.showToast("工程师专业不能为空");
            return;
        }
        if (stvDate.getCenterString().equals(emptyStr)) {
            XToastUtils.showToast("获取证书日期不能为空");
            return;
        }
        if (stvContact.getCenterEditValue().trim().isEmpty()) {
            XToastUtils.showToast("联系方式不能为空");
            stvContact.requestFocus();
            return;
        }
        if (stvMyNeed.getCenterString().equals(emptyStr)) {
            XToastUtils.showToast("我的信息不能为空");
            return;
        }
        // 工程师证书类型: 中级=18, 高级=17
        int type = engineerType == 0 ? 17 : 18;
        // The formatted date text goes in the same argument position that
        // ConstructorLicenseFragment uses for its transfer choice. The major and contact values
        // are sent untrimmed.
        AppendPersonalLicenseParam param = new AppendPersonalLicenseParam(
                type,
                stvMajor.getCenterEditValue(),
                stvDate.getCenterString(),
                stvContact.getCenterEditValue(),
                stvMyNeed.getCenterString(),
                stvOtherNeeds.getCenterEditValue(),
                TokenUtils.getUserInfo().getCode());
        // This is an asynchronous POST whose callbacks run on the main thread, so they can update
        // views.
        XHttp.post(DemoDataProvider.getBaseUrl() + "appendcertificate")
                .upJson(JsonUtil.toJson(param))
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) throws Throwable {
                        XToastUtils.showToast("提交成功");
                        // Only success clears the form; after an error the user's entries stay in
                        // place.
                        resetForm();
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.showToast(String.format("网络错误：%s", e.getMessage()));
                    }
                });
    }

    /**
     * The date has no stored index, so needIndex is the only index reset. Every row returns to the
     * state that validation rejects.
     */
    private void resetForm() {
        String emptyStr = ResUtils.getString(R.string.empty_str);
        stvMajor.setCenterEditString("");
        stvDate.setCenterString(emptyStr);
        stvContact.setCenterEditString("");
        needIndex = 0;
        stvMyNeed.setCenterString(emptyStr);
        stvOtherNeeds.setCenterEditString("");
    }
}
