/*
 * Builds the home screen. It fills the icon grid and the two boards from HomeDataProvider, then
 * fetches two news lists and one list of enterprise items from the server by POST. Taps on any
 * part are routed to page openings or forum pages. Taps on grid icons and on the two section
 * headers go through navigateTo. The field newsItems links the getqybsitem request to the
 * enterprise board's item taps, which read it by index. Forum pages are opened through a cast of
 * mActivity, so the host activity must be a MainActivity.
 */
package rcst.ydzz.app.fragment;

import android.view.View;

import butterknife.BindView;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.R;
import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.adapter.entity.DictionaryItem;
import rcst.ydzz.app.adapter.entity.NewsItem;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.fragment.home.HomeContentFragment;
import rcst.ydzz.app.fragment.home.HomeGirdFragment;
import rcst.ydzz.app.fragment.home.HomeListFragment;
import rcst.ydzz.app.fragment.home.QualificationsListFragment;
import rcst.ydzz.app.fragment.home.personal.ConstructorLicenseFragment;
import rcst.ydzz.app.fragment.home.personal.EngineerLicenseFragment;
import rcst.ydzz.app.fragment.home.personal.PersonalListFragment;
import rcst.ydzz.app.fragment.home.personal.SkillLicenseFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.HomeDataProvider;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.GetNewsParam;
import rcst.ydzz.app.widget.GridRecycleView;
import rcst.ydzz.app.widget.HomeBoardDoubleView;
import rcst.ydzz.app.widget.HomeBoardSingleView;
import rcst.ydzz.app.widget.ListRecycleView;

@Page(anim = CoreAnim.none)
public class NewHomeFragment extends BaseFragment {

    @BindView(R.id.homeTopTitle)
    SuperTextView homeTopTitle;
    @BindView(R.id.gridRecycleView)
    GridRecycleView gridRecycleView;
    @BindView(R.id.stv_transfer)
    SuperTextView stvTransfer;
    @BindView(R.id.lrv_transfer)
    ListRecycleView lrvTransfer;
    @BindView(R.id.hbv_enterprise)
    HomeBoardDoubleView hbvEnterprise;
    @BindView(R.id.hbv_personal)
    HomeBoardSingleView hbvPersonal;
    @BindView(R.id.stv_problems)
    SuperTextView stvProblems;
    @BindView(R.id.lrv_problems)
    ListRecycleView lrvProblems;

    /**
     * Written only by the getqybsitem callback and read by index in onEnterpriseItemClick. It is
     * empty until that request succeeds and is never cleared, so each response is appended.
     */
    List<NewsItem> newsItems=new ArrayList<>();

    @Override
    protected void initData() {
        gridRecycleView.setItems(HomeDataProvider.getHomeIconItem());
        hbvEnterprise.setItems(HomeDataProvider.getHomeEnterpriseSecondaryItem())
                .bindItems(HomeDataProvider.getHomeEnterprisePrimaryItem())
                .setTitle("企业办事");
        hbvPersonal.setItems(HomeDataProvider.getHomePersonalSecondaryItem())
                .bindItems(HomeDataProvider.getHomePersonalPrimaryItem())
                .setTitle("个人办事");

        // The three requests run at the same time. Each callback writes only its own target, so
        // the order in which they finish does not matter.
        loadNews(0);
        loadNews(1);
        loadQybsItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the two news lists are fetched again on resume. getqybsitem is not, so newsItems
        // does not gain a second copy of its entries.
        loadNews(0);
        loadNews(1);
    }

    // type 0 fills the transfer list (3 items), any other type the problems list (5 items)
    private void loadNews(int type) {
        // The resource string chosen by type goes into the request as the first GetNewsParam
        // argument.
        String title= ResUtils.getString(type==0?R.string.qualification_type_transfer :
                R.string.qualification_type_problems);

        // For example, type 1 gives the problems string, 0 and 5; type 0 gives the transfer
        // string, 0 and 3.
        GetNewsParam param = new GetNewsParam(title, 0, type == 0 ? 3 : 5);
        // The body is the param serialized to JSON. The request is asynchronous and its callbacks
        // run on the main thread, so they can set views directly.
        XHttp.post(DemoDataProvider.getBaseUrl() + "getnews")
                .upJson(JsonUtil.toJson(param))
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<List<NewsItem>>() {
                    @Override
                    public void onSuccess(List<NewsItem> list) throws Throwable {
                        // The view gets a new ArrayList holding the returned items, not the list
                        // object the callback received.
                        ArrayList<NewsItem> lrvitems = new ArrayList<>(list);
                        // The type captured from the enclosing call decides which list view gets
                        // the result.
                        if (type == 0) {
                            lrvTransfer.setItems(lrvitems);
                        } else {
                            lrvProblems.setItems(lrvitems);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure only shows a toast with the exception message, and the list
                        // view keeps whatever items it had.
                        XToastUtils.showToast(String.format("网络错误：%s", e.getMessage()));
                    }
                });
    }

    private void loadQybsItems() {
        // Unlike loadNews, this request is sent with no body.
        XHttp.post(DemoDataProvider.getBaseUrl()+"getqybsitem")
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<List<NewsItem>>() {
                    @Override
                    public void onSuccess(List<NewsItem> newsItemList) throws Throwable {
                        // Items are appended, not replaced, so positions line up with the first
                        // response received.
                        newsItems.addAll(newsItemList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.showToast(String.format("网络错误：%s", e.getMessage()));
                    }
                });

    }

    /**
     * The grid position is passed straight to navigateTo as its case. Positions outside 0 to 7
     * match no case and do nothing.
     */
    private void onGridItemClick(View view, Object obj, int position) {
        navigateTo(position);
    }

    @Override
    protected void initListeners() {
        gridRecycleView.setOnItemClickListener((view, obj, position) -> onGridItemClick(view, obj, position));

        stvTransfer.setOnClickListener(v -> onTransferClick(v));

        lrvTransfer.setOnItemClickListener((view, obj, position) -> onTransferItemClick(view, obj, position));

        // Container clicks handle the board's fixed boardItem views by id. Item clicks handle the
        // bound items by position.
        hbvEnterprise.setContainerClickListener((v) -> onEnterpriseClick(v))
                .setItemClickListener((view, obj, position) -> onEnterpriseItemClick(view, obj, position));


        hbvPersonal.setContainerClickListener((v) -> onPersonalClick(v))
                .setItemClickListener((view, obj, position) -> onPersonalItemClick(view, obj, position));

        stvProblems.setOnClickListener(v -> onProblemsClick(v));
        lrvProblems.setOnItemClickListener((view, obj, position) -> onProblemsItemClick(view, obj, position));

    }

    private void onTransferClick(View view) {
        // The transfer header opens case 7 of navigateTo, and the problems header opens case 6.
        navigateTo(7);
    }

    private void onTransferItemClick(View view, Object obj, int position) {
        // obj is cast to NewsItem, so the list view must hand over the NewsItem objects it was
        // given.
        openPage(HomeContentFragment.class, "news", (NewsItem) obj);

    }

    private void onEnterpriseClick(View view) {
        // Only the three boardItem ids are handled; any other id does nothing. boardItem1 opens
        // the same page as navigateTo case 3.
        switch (view.getId()) {
            case R.id.boardItem1:
                openPage(HomeListFragment.class, "dict", new DictionaryItem(37, "办事指南"));
                break;
            case R.id.boardItem2:
                ((MainActivity) mActivity).openForumPage("45");
                break;
            case R.id.boardItem3:
                ((MainActivity) mActivity).openForumPage("12");
                break;
        }

    }

    /**
     * Position 3 always opens forum "12". Any other position picks newsItems at the same index.
     * Taps past the entries getqybsitem has answered do nothing.
     */
    private void onEnterpriseItemClick(View view, Object obj, int position) {
        if(position==3){
            ((MainActivity) mActivity).openForumPage("12");
        }else if(newsItems.size()>position){
            openPage(HomeContentFragment.class, "news", newsItems.get(position));
        }

    }

    private void onPersonalClick(View view) {
        // boardItem1 and boardItem2 open the same pages, with type 1, as item positions 0 and 1.
        // boardItem3 opens PersonalListFragment, while item position 2 opens SkillLicenseFragment.
        switch (view.getId()) {
            case R.id.boardItem1:
                openPage(ConstructorLicenseFragment.class, "constructor_type", 1);
                break;
            case R.id.boardItem2:
                openPage(EngineerLicenseFragment.class, "engineer_type", 1);
                break;
            case R.id.boardItem3:

                openPage(PersonalListFragment.class);
                break;
        }

    }

    private void onPersonalItemClick(View view, Object obj, int position) {
        // Positions above 2 match no case and are ignored.
        switch (position) {
            case 0:
                openPage(ConstructorLicenseFragment.class, "constructor_type", 1);
                break;
            case 1:
                openPage(EngineerLicenseFragment.class, "engineer_type", 1);
                break;
            case 2:
                openPage(SkillLicenseFragment.class);
                break;
        }

    }

    private void onProblemsClick(View view) {
        navigateTo(6);
    }

    private void onProblemsItemClick(View view, Object obj, int position) {
        openPage(HomeContentFragment.class, "news", (NewsItem) obj);
    }


    /**
     * Used by grid taps and by both section headers. Cases 1, 4, 6 and 7 open
     * QualificationsListFragment with a DictionaryItem under "qulification_key". Cases 2 and 3
     * open HomeListFragment under "dict". Any other value does nothing.
     */
    private void navigateTo(int position) {
        switch (position) {
            case 0:
                openPage(HomeGirdFragment.class);
                break;
            case 1:
                //股权转让

                openPage(QualificationsListFragment.class, "qulification_key", new DictionaryItem(4,"股权转让"));
                break;
            case 2:
                //安许证书
                openPage(HomeListFragment.class, "dict", new DictionaryItem(38, "安许证书"));

                break;
            case 3:
                //办事指南
                openPage(HomeListFragment.class, "dict", new DictionaryItem(37, "办事指南"));
                break;
            case 4:
                //成功案例
                openPage(QualificationsListFragment.class, "qulification_key", new DictionaryItem(46,"成功案例"));
                break;
            case 5:
                ((MainActivity) mActivity).openForumPage("12");
                break;
            case 6:
                //常见问题
                openPage(QualificationsListFragment.class, "qulification_key", new DictionaryItem(36,"常见问题"));
                break;
            case 7:
                //资质政策
                openPage(QualificationsListFragment.class, "qulification_key", new DictionaryItem(70,"资质政策"));
                break;
        }
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newhome;
    }
}
