package rcst.ydzz.app.fragment.settings;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.net.JsonUtil;

import org.json.JSONObject;

import rcst.ydzz.app.R;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.MMKVUtils;
import rcst.ydzz.app.utils.XToastUtils;

@Page(name = "网络设置", anim = CoreAnim.none)
public class NetSetFragment extends BaseFragment {

    @BindView(R.id.txtInterface)
    MaterialEditText txtInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_net;
    }

    @Override
    protected void initData() {
        // Defaults to an empty string when no address has been stored.
        String result=MMKVUtils.getString2("interface","");
        if(result.length()>0){
            txtInterface.setText(result);
        }else{
            // Pre-fills the scheme so the user only types the host part.
            txtInterface.setText("http://");
        }
    }

    @SingleClick
    @OnClick(R.id.test_button)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.test_button)
        {
            testConnection();
        }
    }

    private void testConnection() {
        String address = txtInterface.getEditValue();
        XHttp.post(address+"/Interface/App.aspx?f=test")
                .keepJson(true)
                .syncRequest(false)
                .onMainThread(true)
                .execute(new com.xuexiang.xhttp2.callback.SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        JSONObject json= JsonUtil.toJSONObject(response);
                        // Code 0 counts as success, and any other code shows the server's msg
                        // text.
                        if(json.getInt("code")!=0){
                            XToastUtils.showToast("连接失败："+json.getString("msg"));
                        }else {
                            // The value saved is the address tested, even if the field changed
                            // since.
                            MMKVUtils.put("interface",(Object) address);
                            XToastUtils.showToast("设置成功。");
                            // Leaves the settings page only after a successful test and save.
                            popToBack();
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        // Network or request failures show the exception message and store
                        // nothing.
                        XToastUtils.showToast(String.format("请求失败：%s", e.getMessage()));
                    }
                });
    }
}
