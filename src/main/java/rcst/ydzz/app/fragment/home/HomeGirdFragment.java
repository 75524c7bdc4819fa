/*
 * Shows the "Business" dictionary entries as a three-column grid that reloads on pull-to-refresh.
 * loadData posts a GetDictParam to the getdict endpoint. On success it hands the returned items to
 * the adapter and ends the refresh spinner. Tapping an entry opens HomeListFragment with that
 * entry under the "dict" key.
 */
package rcst.ydzz.app.fragment.home;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.adapter.WidgetItemAdapter;
import rcst.ydzz.app.adapter.entity.DictionaryItem;
import rcst.ydzz.app.core.RefreshListViewFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.GetDictParam;

/**
 * Gird分格布局
 *
 */
@Page(name = "建筑资质")
public class HomeGirdFragment extends RefreshListViewFragment {
    /**
     * Backing list handed to the adapter at creation; later loads go through adapter.refresh.
     */
    private List<DictionaryItem> dictionaryItems = new ArrayList<>();
    private WidgetItemAdapter<DictionaryItem> adapter;

    @Override
    protected void initView() {
        // Three columns with 2dp of spacing, converted to pixels for the current screen density.
        WidgetUtils.initGridRecyclerView(mRecyclerView, 3, DensityUtils.dp2px(2.0F));
        adapter = new WidgetItemAdapter<>(dictionaryItems);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, data, position) -> onItemClick(v, data, position));
    }

    /**
     * Null items are ignored; otherwise the tapped DictionaryItem is passed as the "dict"
     * argument, which HomeListFragment's injector parses back into its dictItem.
     */
    private void onItemClick(View v, DictionaryItem data, int position) {
        if (data != null) {

            openPage(HomeListFragment.class , "dict" , data);
        }
    }
    /**
     * Receives the refresh layout whose spinner must be ended on both the success and the error
     * path.
     */
    @Override
    protected void loadData(final RefreshLayout refreshLayout) {
        GetDictParam dicParam = new GetDictParam("Business");
        // The request is asynchronous, and its callbacks are delivered on the main thread, so they
        // can touch views directly.
        XHttp.post(DemoDataProvider.getBaseUrl() + "getdict")
                .upJson(JsonUtil.toJson(dicParam))
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<List<DictionaryItem>>() {
                    @Override
                    public void onSuccess(List<DictionaryItem> items) throws Throwable {
                        // The list update and finishRefresh run together, 100 ms later, on the
                        // layout's view, so the spinner stops only after the new items are set.
                        refreshLayout.getLayout()
                                .postDelayed(() -> {
                                    adapter.refresh(items);
                                    refreshLayout.finishRefresh();
                                }, 100);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the old items stay in place; the toast shows the exception's
                        // detail message.
                        refreshLayout.finishRefresh();
                        XToastUtils.showToast(String.format("下拉刷新失败：%s", e.getDetailMessage()));
                    }
                });
    }
}
