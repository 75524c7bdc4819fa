/*
 * Shows the news entries of one dictionary entry, passed in under "qulification_key", through
 * GridRecycleViewAdapter in list mode. It follows the same injection, title and getnews loading
 * flow as HomeListFragment. The difference is that the adapter works with IconResourceInterface,
 * so the loaded NewsItem list is copied into that element type before display. On a tap the item
 * is cast back to NewsItem and opened in HomeContentFragment.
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

import rcst.ydzz.app.adapter.GridRecycleViewAdapter;
import rcst.ydzz.app.adapter.entity.DictionaryItem;
import rcst.ydzz.app.adapter.entity.IconResourceInterface;
import rcst.ydzz.app.adapter.entity.NewsItem;
import rcst.ydzz.app.core.RefreshListViewFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.GetNewsParam;

@Page(params = "qulification_key")
public class QualificationsListFragment extends RefreshListViewFragment {

    /**
     * Set by the injector from the "qulification_key" argument; getTitleBar and loadData
     * dereference it.
     */
    @AutoWired()
    DictionaryItem dictItem;

    /**
     * Typed as IconResourceInterface because that is the element type GridRecycleViewAdapter
     * takes.
     */
    private List<IconResourceInterface> iconItems = new ArrayList<>();
    private GridRecycleViewAdapter gridAdapter;


    /**
     * Must run before getTitleBar and loadData read dictItem.
     */
    @Override
    protected void injectArguments() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(dictItem.getName());
        return titleBar;
    }

    @Override
    protected void initView() {
        WidgetUtils.initRecyclerView(mRecyclerView, DensityUtils.dp2px(2.0F));
        // The LIST display type lays the adapter's items out as rows in this single-column
        // RecyclerView.
        gridAdapter = new GridRecycleViewAdapter(iconItems, GridRecycleViewAdapter.ItemDisplayType.LIST);
        mRecyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener((v, data, position) -> onItemClick(v, data, position));
    }


    private void onItemClick(View v, IconResourceInterface data, int position) {
        if (data != null) {
            // The cast holds because this fragment only ever gives the adapter NewsItem objects
            // copied from the getnews response.
            openPage(HomeContentFragment.class , "news" , (NewsItem)data);
        }
    }
    @Override
    protected void loadData(final RefreshLayout refreshLayout) {
        // Same request body as HomeListFragment: the entry's id as a string, with both other
        // arguments set to 0.
        GetNewsParam dicParam = new GetNewsParam(dictItem.getId().toString(), 0, 0);
        XHttp.post(DemoDataProvider.getBaseUrl() + "getnews")
                .upJson(JsonUtil.toJson(dicParam))
                .keepJson(true)
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<List<NewsItem>>() {
                    @Override
                    public void onSuccess(List<NewsItem> items) throws Throwable {
                        // The response is typed List<NewsItem>, which cannot be passed where
                        // List<IconResourceInterface> is expected, so the items are copied into a
                        // new list of the wider type.
                        List<IconResourceInterface> iconList = new ArrayList<>();
                        iconList.addAll(items);
                        // The adapter refresh and finishRefresh run together after a 100 ms delay,
                        // so the spinner ends once the new rows are set.
                        refreshLayout.getLayout()
                                .postDelayed(() -> {
                                    gridAdapter.refresh(iconList);
                                    refreshLayout.finishRefresh();
                                }, 100);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Ends the spinner and keeps the current rows; the toast shows the
                        // exception's message.
                        refreshLayout.finishRefresh();
                        XToastUtils.showToast(String.format("下拉刷新失败：%s", e.getMessage()));
                    }
                });
    }

}
