/*
 * Lists the user's collected items in a pull-to-refresh list, fetching them from the server in
 * pages of 15. A refresh asks from index 0 and replaces the list; a load-more asks from
 * loadedCount and appends. Each success updates loadedCount first and then, 100 ms later, the
 * adapter and the refresh indicator. Tapping an item opens either a news page or a bulletin reply
 * page, chosen by the item's sort value.
 */
package rcst.ydzz.app.fragment.profile;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.adapter.WidgetItemAdapter;
import rcst.ydzz.app.adapter.entity.Bulletin;
import rcst.ydzz.app.adapter.entity.CollectItem;
import rcst.ydzz.app.adapter.entity.NewsItem;
import rcst.ydzz.app.core.RefreshListViewFragment;
import rcst.ydzz.app.fragment.forum.BulletinReplyFragment;
import rcst.ydzz.app.fragment.home.HomeContentFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.XToastUtils;

@Page(name = "收藏")
public class CollectFragment extends RefreshListViewFragment {
    /**
     * These two Integer objects are the only mode values passed around, and they choose between
     * the append and replace branches.
     */
    static final Integer MODE_LOAD_MORE = 0;
    static final Integer MODE_REFRESH = 1;
    /**
     * Static, so one count is shared by every instance of this fragment and outlives any single
     * one. It holds how many items have come back since the last refresh.
     */
    private static Integer loadedCount = 0;
    private WidgetItemAdapter<CollectItem> adapter;
    /**
     * The backing list handed to the adapter when the view is set up.
     */
    List<CollectItem> items = new ArrayList<>();

    @Override
    protected void initView() {
        WidgetUtils.initRecyclerView(mRecyclerView, DensityUtils.dp2px(2.0F));
        adapter = new WidgetItemAdapter<>(items);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, item, position) -> onItemClick(view, item, position));
    }

    private void onItemClick(View view, CollectItem item, int position) {
        if (null != item) {
            // The item's payload is turned back into JSON and parsed as the page's type. A sort of
            // "0" gives a NewsItem; any other sort gives a Bulletin.
            String json = JsonUtil.toJson(item.getSb());
            if (item.getSort().equals("0")){
                openPage(HomeContentFragment.class, "news", JsonUtil.fromJson(json, NewsItem.class));
            }
            else  {
                openPage(BulletinReplyFragment.class, "bulletin_detail", JsonUtil.fromJson(json, Bulletin.class));
            }
        }
    }

    @Override
    protected void onLoadMore(RefreshLayout refreshLayout) {
        loadData(MODE_LOAD_MORE, refreshLayout);
    }

    @Override
    protected void onRefresh(RefreshLayout refreshLayout) {
        loadData(MODE_REFRESH, refreshLayout);
    }

    private void loadData(final Integer mode, RefreshLayout refreshLayout){
        // Load more asks from loadedCount and refresh from 0. After two full pages loadedCount
        // is 30, so the next sidx is 30. These == checks compare Integer references and hold
        // because callers pass the same constants.
        Integer loadIndex = (mode == MODE_LOAD_MORE) ? loadedCount : 0;
        // The page size is fixed at 15. For example, user code "u1" at index 15 gives
        // {"nuser":"u1","sidx":15,"count":15}.
        String json = String.format("{\"nuser\":\"%s\",\"sidx\":%s,\"count\":15}",
                TokenUtils.getUserInfo().getCode(), loadIndex);
        // The callback's type makes the reply arrive already parsed as a list of CollectItem.
        PostRequest request = XHttp.post(DemoDataProvider.getApiUrl()+"getcollects").upJson(json).syncRequest(false).onMainThread(true);
        request.execute(new SimpleCallBack<List<CollectItem>>() {
            @Override
            public void onSuccess(List<CollectItem> list) throws Throwable {
                // For example, a refresh returning 15 sets the count to 15, and a following
                // load-more returning 7 makes it 22.
                if (mode == MODE_LOAD_MORE) loadedCount += list.size();
                else loadedCount = list.size();
                // The delay is posted on the refresh layout's view, so updateList runs on the UI
                // thread after the count has already changed.
                refreshLayout.getLayout().postDelayed(() -> updateList(mode, list, refreshLayout), 100);
            }

            @Override
            public void onError(ApiException e) {
                // The matching indicator is stopped so the layout stops spinning. loadedCount is
                // left alone, so a retry asks for the same index.
                if (mode == MODE_LOAD_MORE)
                    refreshLayout.finishLoadMore(); // 加载失败
                else
                    refreshLayout.finishRefresh(); //刷新失败
                XToastUtils.showToast(String.format("%s失败：%s", (mode == MODE_LOAD_MORE) ? "上拉加载" : "下拉刷新", e.getMessage()));
            }

            private void updateList(final Integer mode, List<CollectItem> list, RefreshLayout refreshLayout) {
                if (mode == MODE_LOAD_MORE) {
                    adapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                } else {
                    adapter.refresh(list);
                    refreshLayout.finishRefresh();
                    // "No records" appears only after a refresh that returned nothing; an empty
                    // load-more stays silent.
                    if (loadedCount == 0) {
                        XToastUtils.showToast("无记录");
                    }
                }
            }
        });
    }
}
