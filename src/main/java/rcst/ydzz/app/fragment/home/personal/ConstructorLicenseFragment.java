/*
 * Form page for sending a first- or second-level constructor certificate request. The injected
 * constructorType decides the title wording and which option arrays the major and transfer pickers
 * show. Each picker writes the chosen label into its row and stores the index, so reopening it
 * preselects that entry. Submitting checks login and that every required row is filled, then posts
 * an AppendPersonalLicenseParam as JSON to the appendcertificate endpoint. On success it shows a
 * toast and returns the form to its empty state.
 */
package rcst.ydzz.app.fragment.home.personal;

import android.view.View;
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

import rcst.ydzz.app.R;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.HomeDataProvider;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.AppendPersonalLicenseParam;

/**
 * 建造师证书挂靠
 */
@Page(name = "建造师证书挂靠")
public class ConstructorLicenseFragment extends BaseFragment {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_major_title)
    TextView tvMajorTitle;
    @BindView(R.id.stv_major)
    SuperTextView stvMajor;
    @BindView(R.id.stv_transfor)
    SuperTextView stvTransfor;
    @BindView(R.id.stv_contact)
    SuperTextView stvContact;
    @BindView(R.id.stv_my_need)
    SuperTextView stvMyNeed;
    @BindView(R.id.stv_other_needs)
    SuperTextView stvOtherNeeds;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    /**
     * The XRouter injector overwrites this from the "constructor_type" argument. A value of 0
     * selects every level-one label and array, and any other value selects the level-two ones.
     */
    @AutoWired
    int constructorType = 1;  // 0=一级, 1=二级

    /**
     * These label arrays are loaded once in initData. The pickers index into them with the stored
     * indices, so they must be filled before any row is tapped.
     */
    private String[] majorLevelOneOptions;
    private String[] majorLevelTwoOptions;
    private String[] transferLevelOneOptions;
    private String[] transferLevelTwoOptions;
    private String[] needOptions;

    /**
     * These hold the last chosen positions and preselect each picker. They index the array for the
     * current constructorType, and resetForm sets them back to 0.
     */
    private int majorIndex = 0;
    private int transferIndex = 0;
    private int needIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_constructor_license;
    }

    @Override
    protected void injectArguments() {
        // Fills constructorType from the arguments through the
        // ConstructorLicenseFragment$$XRouter$$AutoWired injector.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initData() {
        // For example, constructorType 0 gives the "一" prefix and 1 gives "二". Any nonzero value
        // counts as second level.
        tvTopTitle.setText(String.format("%s级建造师证书挂靠", constructorType == 0 ? "一" : "二"));
        tvMajorTitle.setText(String.format("%s级建造师专业*", constructorType == 0 ? "一" : "二"));

        majorLevelOneOptions = HomeDataProvider.getFirstLevelConstructorMajors();
        majorLevelTwoOptions = HomeDataProvider.getSecondLevelConstructorMajors();
        transferLevelOneOptions = ResUtils.getStringArray(R.array.transfer_level_one_options);
        transferLevelTwoOptions = ResUtils.getStringArray(R.array.transfer_level_two_options);
        needOptions = ResUtils.getStringArray(R.array.need_options);
    }

    @Override
    protected void initListeners() {
        stvMajor.setOnClickListener(view -> showMajorPicker(view));
        stvTransfor.setOnClickListener(view -> showTransferPicker(view));
        stvMyNeed.setOnClickListener(view -> showNeedPicker(view));
        btnSubmit.setOnClickListener(view -> onSubmitClick(view));
    }

    private void showMajorPicker(View view) {
        // A new picker is built on every tap and opens at majorIndex. The callback passes the
        // chosen first-column index to onMajorSelected.
        OptionsPickerView picker = new OptionsPickerBuilder(getContext(),
                (v, options1, options2, options3) -> onMajorSelected(v, options1, options2, options3))
                .setTitleText(getString(R.string.certificate_major))
                .setSelectOptions(majorIndex)
                .build();
        // This must choose the same array as onMajorSelected, or the list shown and the label
        // stored would not match.
        String[] options = constructorType == 0 ? majorLevelOneOptions : majorLevelTwoOptions;
        picker.setPicker(options);
        picker.show();
    }

    private boolean onMajorSelected(View v, int options1, int options2, int options3) {
        String[] options = constructorType == 0 ? majorLevelOneOptions : majorLevelTwoOptions;
        // options1 is the row position in the array the picker was given. For example, 2 stores
        // and shows the third major label.
        stvMajor.setCenterString(options[options1]);
        majorIndex = options1;
        return false;
    }

    private void showTransferPicker(View view) {
        OptionsPickerView picker = new OptionsPickerBuilder(getContext(),
                (v, options1, options2, options3) -> onTransferSelected(v, options1, options2, options3))
                .setTitleText(getString(R.string.transfer_notation))
                .setSelectOptions(transferIndex)
                .build();
        // Uses the same level switch as onTransferSelected, for the same reason as the major
        // picker.
        String[] options = constructorType == 0 ? transferLevelOneOptions : transferLevelTwoOptions;
        picker.setPicker(options);
        picker.show();
    }

    private boolean onTransferSelected(View v, int options1, int options2, int options3) {
        String[] options = constructorType == 0 ? transferLevelOneOptions : transferLevelTwoOptions;
        stvTransfor.setCenterString(options[options1]);
        transferIndex = options1;
        return false;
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
        stvMyNeed.setCenterString(needOptions[options1]);
        needIndex = options1;
        return false;
    }

    private void onSubmitClick(View view) {
        submitApplication();
    }

    private void submitApplication() {
        // The checks run in order and return at the first failure, so each tap shows at most one
        // toast.
        if (!TokenUtils.isLoggedIn()) {
            XToastUtils.showToast("请先登录");
            return;
        }
        // Picker rows start with this placeholder text and are reset to it, so a row equal to it
        // has no choice made. The contact row is a free edit field, so it is checked for trimmed
        // emptiness instead.
        String emptyStr = ResUtils.getString(R.string.empty_str);
        if (stvMajor.getCenterString().equals(emptyStr)) {
            XToastUtils.showToast("建造师专业不能为空");
            return;
        }
        if (stvTransfor.getCenterString().equals(emptyStr)) {
            XToastUtils.showToast("初始转注不能为空");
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
        // The level maps to the type code sent to the server: 0 sends "6" and any other value
        // sends "7".
        String type = constructorType == 0 ? "6" : "7";
        // The contact text is sent untrimmed. The other-needs text is optional, is not validated
        // and may be empty. The user code comes from the login info checked above.
        AppendPersonalLicenseParam param = new AppendPersonalLicenseParam(
                type,
                stvMajor.getCenterString(),
                stvTransfor.getCenterString(),
                stvContact.getCenterEditValue(),
                stvMyNeed.getCenterString(),
                stvOtherNeeds.getCenterEditValue(),
                TokenUtils.getUserInfo().getCode());
        // This is an asynchronous POST whose callbacks run on the main thread, which the toast and
        // view updates inside them need.
        XHttp.post(DemoDataProvider.getBaseUrl() + "appendcertificate")
                .upJson(JsonUtil.toJson(param))
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) throws Throwable {
                        XToastUtils.showToast("提交成功");
                        // Only success clears the form; after an error the entries stay so the
                        // user can submit again.
                        resetForm();
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.showToast(String.format("网络错误：%s", e.getMessage()));
                    }
                });
    }

    /**
     * Puts every row back into the state that validation rejects as empty. The indices go to 0 so
     * the next picker opens at the first entry.
     */
    private void resetForm() {
        String emptyStr = ResUtils.getString(R.string.empty_str);
        majorIndex = 0;
        stvMajor.setCenterString(emptyStr);
        transferIndex = 0;
        stvTransfor.setCenterString(emptyStr);
        stvContact.setCenterEditString("");
        needIndex = 0;
        stvMyNeed.setCenterString(emptyStr);
        stvOtherNeeds.setCenterEditString("");
    }
}
