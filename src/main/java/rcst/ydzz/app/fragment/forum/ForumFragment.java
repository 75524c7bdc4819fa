/*
 * Shows a paged list of forum bulletins with pull-to-refresh and load-more, a banner header, and a
 * button for writing a new bulletin. initViews builds the adapter with default banners and later
 * swaps in banners from the getadvertise response. initListeners wires the refresh layout, item
 * clicks and the button, and both refresh and load-more go through requestBulletins, which posts
 * the type id, offset, page size and user code. Opening a bulletin or the writing page needs a
 * token; without one the host activity finishes and LoginActivity starts. loadedCount is static,
 * so every instance of this fragment shares it.
 */
package rcst.ydzz.app.fragment.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rcst.ydzz.app.R;
import rcst.ydzz.app.activity.LoginActivity;
import rcst.ydzz.app.adapter.NewsCardViewListAdapter;
import rcst.ydzz.app.adapter.entity.Bulletin;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.GetBulletinsParam;

@Page(anim = CoreAnim.none)
public class ForumFragment extends BaseFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    //当前已加载的数据总数
    private static Integer loadedCount = 0;
    /**
     * Sent as the type id in every bulletin request and passed to ModifyBulletinFragment as its
     * bulletin_type_id argument.
     */
    public static String bulletinTypeId = "11";
    private NewsCardViewListAdapter adapter;

    public ForumFragment(){
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum;
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    /**
     * Clears the list and forces a refresh each time the page comes back, for example after a new
     * bulletin is posted. A successful refresh then resets loadedCount to the first page's size.
     */
    @Override
    public void onResume() {
        this.adapter.refresh(new ArrayList<>());
        refreshLayout.autoRefresh();
        super.onResume();
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(this.recyclerView, 0);

        // The adapter starts with the default banner list so the header has content before the
        // advertise request answers.
        this.adapter=new NewsCardViewListAdapter(this, DemoDataProvider.getBannerList());
        this.recyclerView.setAdapter(adapter);

        // keepJson(true) hands back the raw JSON string, so the code field is checked here by
        // hand.
        XHttp.post(DemoDataProvider.getApiUrl() + "getadvertise")
                .keepJson(true).syncRequest(false).onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) throws Throwable {
                        JSONObject jsonObject = JsonUtil.toJSONObject(s);
                        // A nonzero code is a failure: the msg text is shown and the default
                        // banners stay.
                        if (jsonObject.getInt("code") != 0) {
                            XToastUtils.showToast("连接失败：" + jsonObject.getString("msg"));
                            return;
                        }
                        adapter.setBanners(DemoDataProvider.getBannerList(jsonObject.getJSONArray("data")));
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.showToast("连接失败：" + e.getMessage());
                    }
                });
    }

    @Override
    protected void initListeners() {
        // The casts pick the listener interface that each setter expects for the lambda.
        refreshLayout.setOnRefreshListener((OnRefreshListener) (layout)->{onRefresh(layout);});
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) (layout)->{onLoadMore(layout);});
        // Starts the first load, which runs onRefresh and fetches the page at offset 0.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener((view, bulletin, position)->{onBulletinItemClick(view, bulletin, position);});
        fab.setOnClickListener((view)->{onFabClick(view);});
    }

    private void onRefresh(RefreshLayout refreshLayout){
        this.requestBulletins(modeRefresh, refreshLayout);
    }
    private void onLoadMore(RefreshLayout refreshLayout){
        this.requestBulletins(modeLoadMore, refreshLayout);
    }
    private void onBulletinItemClick(View view, Bulletin bulletin, int position){
        // Without a token the current activity is closed and the login screen replaces it, instead
        // of opening the bulletin.
        if (! TokenUtils.hasToken()){
            mActivity.finish();
            ActivityUtils.startActivity(LoginActivity.class);
        }
        else{
            // The clicked Bulletin is passed to the reply page under the key bulletin_detail.
            this.openPage(BulletinReplyFragment.class,"bulletin_detail",bulletin);
        }
    }
    private void onFabClick(View view){
        if (! TokenUtils.hasToken()){
            mActivity.finish();
            ActivityUtils.startActivity(LoginActivity.class);
        }
        else{
            this.openPage(ModifyBulletinFragment.class,"bulletin_type_id",bulletinTypeId);
        }
    }

    /**
     * mode is compared with ==, so callers pass one of these two constants.
     */
    static final Integer modeLoadMore = 0;
    static final Integer modeRefresh = 1;
    private void requestBulletins(Integer mode, RefreshLayout refreshLayout){
        // Load-more asks from loadedCount and refresh asks from 0, with a page size of 15. For
        // example, after 15 items are loaded the next offset is 15.
        Integer offset = (mode == modeLoadMore ? loadedCount : 0);
        // When no one is logged in, an empty user code is sent.
        GetBulletinsParam param = new GetBulletinsParam(bulletinTypeId, offset, 15, TokenUtils.hasToken() ? TokenUtils.getUserInfo().getCode() : "");
        XHttp.post(DemoDataProvider.getApiUrl() + "getbulletins")
                .upJson(JsonUtil.toJson(param)).syncRequest(false).onMainThread(true)
                .execute(new SimpleCallBack<List<Bulletin>>() {
                    @Override
                    public void onSuccess(List<Bulletin> response) throws Throwable {
                        // For example, 15 already loaded plus a load-more of 7 gives 22, while a
                        // refresh of 15 sets the count to 15.
                        loadedCount=(mode == modeLoadMore?loadedCount+response.size():response.size());
                        // The adapter update and the finish call run 100 ms later, on the layout's
                        // view, so the list changes and the spinner stops together.
                        refreshLayout.getLayout().postDelayed(()->{
                            if (mode == modeLoadMore){
                                adapter.loadMore(response);
                                refreshLayout.finishLoadMore();
                            }
                            else {
                                adapter.refreshWithHeader(response);
                                refreshLayout.finishRefresh();
                            }
                            // Shows the no-records toast only when nothing is loaded at all, such
                            // as after a refresh that returned an empty list.
                            if(loadedCount==0) XToastUtils.showToast("无记录");
                        }, 100);
                    }
                    @Override
                    public void onError(ApiException e) {
                        // Stops whichever animation matches the mode so the spinner does not hang,
                        // and loadedCount is left unchanged.
                        if(mode==modeLoadMore) refreshLayout.finishLoadMore(); else refreshLayout.finishRefresh();
                        XToastUtils.showToast(String.format("%s失败：%s", mode==modeLoadMore?"上拉加载":"下拉刷新", e.getMessage()));
                    }
                });
    }
}
