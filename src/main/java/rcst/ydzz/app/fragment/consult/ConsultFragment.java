/*
 * Shows a list of dictionary entries fetched from the server and opens the phone dialer when one
 * is tapped. initViews sets up the RecyclerView with an empty adapter, attaches the item click
 * handler and then starts the request. The asynchronous response is delivered on the main thread
 * and handed to that same adapter. A failed request shows a toast instead.
 */
package rcst.ydzz.app.fragment.consult;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.ConsultListAdapter;
import rcst.ydzz.app.adapter.entity.DictionaryItem;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.GetDictParam;

/**
 * @desc : 资讯界面
 */
@Page(anim = CoreAnim.none)
public class ConsultFragment extends BaseFragment {


   /**
    * Assigned from R.id.rv_consult by ConsultFragment_ViewBinding and set back to null by its
    * unbind.
    */
   @BindView(R.id.rv_consult)
   RecyclerView recyclerView;

   private ConsultListAdapter adapter;

   /**
    * 布局的资源id
    */
   @Override
   protected int getLayoutId() {
      return R.layout.fragment_consult_layout;
   }

   /**
    * 获取页面标题
    *
    * @return 栏标题
    */
   @Override
   protected TitleBar getTitleBar() {
      return null;
   }


   @Override
   protected void initViews() {
      WidgetUtils.initRecyclerView(recyclerView, 0);
      // The adapter starts with an empty list so the view has something to show before the request
      // returns; loadDictionary later supplies the real items.
      adapter = new ConsultListAdapter(new ArrayList<>());
      recyclerView.setAdapter(adapter);
      adapter.setOnItemClickListener((view, item, i) -> {
         dialPhone(view, item, i);
      });
      // 拉取服务端数据
      loadDictionary();
   }


   /**
    * 拨打电话
    */
   private void dialPhone(View view, DictionaryItem item, int i) {
      // The item's name is used as the phone number, so a name of "12345" becomes the URI
      // "tel:12345". ACTION_DIAL opens the dialer with the number filled in and does not place the
      // call itself.
      String phone = item.getName();
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
      this.startActivity(intent);
   }


   private void loadDictionary() {
      // Asks for the dictionary group "LinkName" as a JSON body. onMainThread(true) lets both
      // callbacks touch the adapter and show toasts directly.
      GetDictParam param = new GetDictParam("LinkName");
      XHttp
            .post(DemoDataProvider.getServerUrl() + "getdict")
            .upJson(JsonUtil.toJson(param))
            .syncRequest(false)
            .onMainThread(true)

            .execute(new SimpleCallBack<List<DictionaryItem>>() {
               @Override
               public void onSuccess(List<DictionaryItem> dictionaryItems) throws Throwable {
                  // The whole response list is given to the adapter as its items, so an empty
                  // response leaves the list empty.
                  adapter.setItems(dictionaryItems);
               }

               @Override
               public void onError(ApiException e) {
                  XToastUtils.showToast(String.format("网络错误：%s", e.getMessage()));
               }
            });
   }

}
