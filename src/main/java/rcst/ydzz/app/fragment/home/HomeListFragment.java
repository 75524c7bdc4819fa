/*
 * Lists the news entries belonging to one dictionary entry that was passed in under "dict", and
 * reloads them on pull-to-refresh. Injection must fill dictItem first, because the title bar and
 * every load read its name and id. loadData posts a GetNewsParam built from that id to the getnews
 * endpoint and pushes the results into the adapter. Tapping an entry opens HomeContentFragment
 * with the NewsItem under "news".
 */
package rcst.ydzz.app.fragment.home;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.adapter.WidgetItemAdapter;
import rcst.ydzz.app.adapter.entity.DictionaryItem;
import rcst.ydzz.app.adapter.entity.NewsItem;
import rcst.ydzz.app.core.RefreshListViewFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.GetNewsParam;

@Page(name = "资质标准", params = "dict")
public class HomeListFragment extends RefreshListViewFragment {

    /**
     * Parsed from the "dict" argument by the generated injector; both getTitleBar and loadData
     * dereference it.
     */
    @AutoWired()
    DictionaryItem dictItem;

    private List<NewsItem> newsItems = new ArrayList<>();
    private WidgetItemAdapter<NewsItem> adapter;


    /**
     * Must run before getTitleBar and loadData, since both read dictItem.
     */
    @Override
    protected void injectArguments() {
        XRouter.getInstance().inject(this);
    }

    /**
     * Replaces the base title with the selected dictionary entry's name.
     */
    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(dictItem.getName());
        return titleBar;
    }

    @Override
    protected void initView() {
        // A single-column list with 2dp item spacing.
        WidgetUtils.initRecyclerView(mRecyclerView, DensityUtils.dp2px(2.0F));
        adapter = new WidgetItemAdapter<>(newsItems);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, data, position) -> onItemClick(v, data, position));
    }

    /**
     * Passes the tapped NewsItem under "news", the key HomeContentFragment's injector reads.
     */
    private void onItemClick(View v, NewsItem data, int position) {
        if (data != null) {
            openPage(HomeContentFragment.class , "news" , data);
        }
    }
    @Override
    protected void loadData(final RefreshLayout refreshLayout) {
        // The dictionary entry's id is sent as a string; the two other constructor arguments are
        // passed as 0.
        GetNewsParam dicParam = new GetNewsParam(dictItem.getId().toString(), 0, 0);
        // Runs asynchronously, with callbacks on the main thread.
        XHttp.post(DemoDataProvider.getBaseUrl() + "getnews")
                .upJson(JsonUtil.toJson(dicParam))
                .keepJson(true)
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<List<NewsItem>>() {
                    @Override
                    public void onSuccess(List<NewsItem> items) throws Throwable {
                        // A delay of 100 ms before swapping the items; finishRefresh follows in
                        // the same runnable, so the spinner ends after the list changes.
                        refreshLayout.getLayout()
                                .postDelayed(() -> {
                                    adapter.refresh(items);
                                    refreshLayout.finishRefresh();
                                }, 100);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Unlike HomeGirdFragment, this toast uses getMessage rather than the
                        // detail message.
                        refreshLayout.finishRefresh();
                        XToastUtils.showToast(String.format("下拉刷新失败：%s", e.getMessage()));
                    }
                });
    }

}
