// Stand-in for XPage's page activity: stacks page fragments in its content view, and is the container a new page opens in.
package com.xuexiang.xpage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import java.util.HashMap;
import java.util.Map;

public class XPageActivity extends AppCompatActivity {
    private static final String KEY_PAGE = "xpage_page";
    private static final String KEY_ARGS = "xpage_args";
    private static final Map<String, Class<? extends Fragment>> PAGES = new HashMap<>();

    /**
     * Makes pages known by their @Page name, so that they can be opened by it.
     */
    @SafeVarargs
    public static void registerPages(Class<? extends Fragment>... pages) {
        for (Class<? extends Fragment> page : pages) {
            if (!getPageName(page).isEmpty()) {
                PAGES.put(getPageName(page), page);
            }
        }
    }

    public static Class<? extends Fragment> findPage(String name) {
        Class<? extends Fragment> page = PAGES.get(name);
        if (page == null) {
            throw new IllegalArgumentException("No page registered as " + name);
        }
        return page;
    }

    public static String getPageName(Class<?> page) {
        Page info = page.getAnnotation(Page.class);
        return info == null ? "" : info.name();
    }

    /**
     * Opens the page in a new container activity.
     */
    public static void openNewPage(Context context, Class<? extends Fragment> page, Bundle args) {
        registerPages(page);
        Intent intent = new Intent(context, XPageActivity.class)
                .putExtra(KEY_PAGE, page.getName())
                .putExtra(KEY_ARGS, args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String page = getIntent().getStringExtra(KEY_PAGE);
        if (savedInstanceState == null && page != null) {
            try {
                openPage((Class<? extends Fragment>) Class.forName(page), getIntent().getBundleExtra(KEY_ARGS));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Shows the page with these arguments on top of the current one; back returns to the one before.
     */
    public void openPage(Class<? extends Fragment> page, Bundle args) {
        registerPages(page);
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(), page.getName());
        fragment.setArguments(args == null ? new Bundle() : args);
        Fragment current = manager.findFragmentById(android.R.id.content);
        FragmentTransaction transaction = manager.beginTransaction().add(android.R.id.content, fragment);
        if (current != null) {
            transaction.hide(current).addToBackStack(page.getName());
        }
        Page info = page.getAnnotation(Page.class);
        if (info != null && info.anim() != CoreAnim.none) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.commit();
    }

    public void openNewPage(Class<? extends Fragment> page) {
        openNewPage(this, page, null);
    }

    /**
     * Returns to the page before, or closes this activity when its first page is showing.
     */
    public void popPage() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }
}
