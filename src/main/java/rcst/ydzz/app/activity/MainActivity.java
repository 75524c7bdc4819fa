/*
 * Hosts the four main tabs in a ViewPager and keeps the toolbar title, the bottom navigation and
 * the side drawer on the same page. onCreate asks for an update check, then initViews loads the
 * titles and builds the fragments, then setupDrawer wires the drawer toggle and the page and
 * navigation listeners. Tabs are matched both by position and by title text: a menu item's title
 * is looked up in titles to get its page index, and a page index picks the bottom menu item, so
 * the titles array, the fragments array and the bottom menu must list tabs in the same order. The
 * forum tab at index 2 can also be opened from outside through openForumPage, which sets a static
 * type id on ForumFragment before refreshing it.
 */
package rcst.ydzz.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;

import rcst.ydzz.app.R;
import rcst.ydzz.app.core.BaseActivity;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.fragment.AboutFragment;
import rcst.ydzz.app.fragment.NewHomeFragment;
import rcst.ydzz.app.fragment.consult.ConsultFragment;
import rcst.ydzz.app.fragment.forum.ForumFragment;
import rcst.ydzz.app.fragment.profile.AccountFragment;
import rcst.ydzz.app.fragment.profile.ProfileFragment;
import rcst.ydzz.app.fragment.settings.NetSetFragment;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.Utils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.sdkinit.XUpdateInit;

public class MainActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener {

    @BindView(R.id.appbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.main_bnv_bottom)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.main_nav_view)
    NavigationView navView;
    @BindView(R.id.main_drawer)
    DrawerLayout drawerLayout;

    /**
     * Tab titles from R.array.home_titles; an index into this array is both a ViewPager position
     * and a fragments index, and selectTab finds it by comparing menu item titles against these
     * strings.
     */
    private String[] titles;
    /**
     * Page fragments in tab order; updateForumType casts entry 2 to ForumFragment, so the forum
     * page must stay at that position.
     */
    BaseFragment[] fragments;


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        XUpdateInit.checkUpdate(this,true);
        initViews();
        setupDrawer();
    }

    private void initViews() {
        // 初始化主页面
        titles = ResUtils.getStringArray(R.array.home_titles);
        // The first title is shown because the pager starts on page 0.
        toolbar.setTitle(titles[0]);
        toolbar.inflateMenu(R.menu.menu_home);
        toolbar.setOnMenuItemClickListener(this);

        navView.setItemIconTintList(null);
        View headerView = navView.getHeaderView(0);
        LinearLayout header = headerView.findViewById(R.id.header);
        updateHeader(headerView);
        // The header is filled once here and again each time the drawer opens; tapping it goes
        // either to the account page or to login.
        header.setOnClickListener(v -> openAccount(v));

        //初始化各个页面

        fragments = new BaseFragment[]{
                new  NewHomeFragment(),
                new ConsultFragment(),
                new ForumFragment(),
                new ProfileFragment()};
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        // Keeps every page other than the current one alive. For example, 4 titles give a limit of
        // 3, so switching tabs does not tear down the other pages' views.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(adapter);
    }

    private void openAccount(View v) {
        // With no logged-in user this activity is closed and LoginActivity is started in its
        // place.
        if (!TokenUtils.isLoggedIn()) {
            finish();
            ActivityUtils.startActivity(LoginActivity.class);;
        } else {
            openNewPage(AccountFragment.class);
        }
    }

    private void updateHeader(View headerView) {
        RadiusImageView ivSetting = headerView.findViewById(R.id.iv_container);
        TextView name = headerView.findViewById(R.id.name);
        // A logged-in user gets their title name and photo URL; otherwise the account_click text
        // is shown and an empty URL is passed along with ic_umeng_share as the drawable argument.
        name.setText(TokenUtils.isLoggedIn() ? TokenUtils.getUserInfo().getTitleName() : ResUtils.getString(R.string.account_click));
        Utils.loadImage(this,null,ivSetting,R.drawable.ic_umeng_share,TokenUtils.isLoggedIn() ? TokenUtils.getUserInfo().getPhotourl() : "");

    }


    /**
     * Called after initViews, because it uses the bound drawer, toolbar and navigation views, and
     * the tab listeners rely on titles and fragments already existing.
     */
    protected void setupDrawer() {
        // 抽屉打开/关闭的描述文字资源
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open at this
        // moment.
        toggle.syncState();

        // Refreshing the header on every open picks up a login or logout that happened while the
        // drawer was closed.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                updateHeader(navView.getHeaderView(0));
                super.onDrawerOpened(drawerView);
            }
        });

        navView.setNavigationItemSelectedListener(item -> onDrawerItemSelected(item));

        viewPager.addOnPageChangeListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    private boolean onDrawerItemSelected(MenuItem item) {

        // Checkable drawer items stand for the tabs and go to selectTab. Other items open the
        // settings or about page, and any other id just toasts its title. Returning true in every
        // case marks the item as handled.
        if (item.isCheckable()) {
            selectTab(item);
            drawerLayout.closeDrawers();

        } else {
            switch (item.getItemId()) {
                case R.id.nav_setting:
                    openNewPage(NetSetFragment.class);
                    break;
                case R.id.nav_about:
                    openNewPage(AboutFragment.class);
                    break;
                default:
                    XToastUtils.showToast("点击了:" + item.getTitle());
                    break;
            }
        }
        return true;
    }


    private boolean selectTab(@NonNull MenuItem item) {
        // The lookup uses the visible title text, so an item whose title matches no home_titles
        // entry gives -1 and leaves the page unchanged.
        int index = CollectionUtils.arrayIndexOf(titles, item.getTitle());

        if (index != -1) {
            // Choosing the forum tab from a menu always resets its type id to "11" before the page
            // is shown.
            if(index == 2)
                updateForumType("11");
            toolbar.setTitle(item.getTitle());
            // Passing false switches pages without the slide animation.
            viewPager.setCurrentItem(index, false);
            return true;
        }
        return false;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_add_item:
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 当前选择的页面
     *
     * @param position 页面索引
     */
    @Override
    public void onPageSelected(int position) {
        // This fires for swipes as well as for programmatic changes. The bottom item at the same
        // position and the drawer item with the same id are checked to follow the page, which
        // needs the bottom menu to have an item for every page.
        MenuItem item = bottomNavigation.getMenu().getItem(position);
        toolbar.setTitle(item.getTitle());
        item.setChecked(true);
        syncDrawerChecked(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // When selectTab finds no matching title, returning false tells BottomNavigationView not
        // to mark the item as selected.
        if ( selectTab(item))  {
            syncDrawerChecked(item);
            return true;
        }
        return false;
    }

    private void syncDrawerChecked(MenuItem item) {
        MenuItem targetItem = navView.getMenu().findItem(item.getItemId());
        if (null != targetItem) {
            targetItem.setChecked(true);
        }
    }


    //======================================================双击返回按钮退出应用程序==========================================================

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key starts ClickUtils' two-press exit with a 2000 ms window: the first press
        // calls onRetry, and a second press within the window calls onExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ClickUtils.exitBy2Click(2000L, this);
        }
        // true is returned for every key code, so no key press reaches the default handling, not
        // even a single back press.
        return true;
    }


    @Override
    public void onRetry() {
        XToastUtils.showToast("再按一次退出程序");
    }

    @Override
    public void onExit() {
        XUtil.get().exitApp();
    }






    /**
     * Public entry to show the forum tab for a given type id. It refreshes the fragment first,
     * then jumps to page 2 without animation, then sets the toolbar title to one of two fixed
     * labels: "12" gets the first, any other id gets the second.
     */
    public void openForumPage(String typeId){

        updateForumType(typeId);
        viewPager.setCurrentItem(2, false);
        toolbar.setTitle("12".equals(typeId)?"证书挂靠":"股权转让");
    }

    /**
     * The type id is kept in a static field of ForumFragment, so every instance shares it.
     */
    private void updateForumType(String typeId){
        ForumFragment forumFragment = (ForumFragment) fragments[2];
        ForumFragment.bulletinTypeId = typeId;
        // onResume is called directly rather than by the lifecycle, so whatever ForumFragment does
        // there runs with the new id at once.
        forumFragment.onResume();
    }



}
