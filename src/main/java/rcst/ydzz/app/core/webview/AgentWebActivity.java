/*
 * Activity shell that carries a url in its Intent extras and hands those extras unchanged to the
 * web page fragment, which reads the same key.
 */
package rcst.ydzz.app.core.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import rcst.ydzz.app.core.BaseActivity;

/**
 * The in-app web page: an activity showing XPageWebViewFragment with the url it was started with.
 */
public class AgentWebActivity extends BaseActivity {
    /**
     * Shared with XPageWebViewFragment, which reads the url back under this key.
     */
    static final String KEY_URL = "url";

    /**
     * Opens url in the in-app web page.
     */
    public static void goWeb(Context context, String url) {
        Intent intent = new Intent(context, AgentWebActivity.class).putExtra(KEY_URL, url);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a recreation the fragment manager restores the page, and
        // opening it again would stack a second copy.
        if (savedInstanceState == null) {
            openPage(XPageWebViewFragment.class, getIntent().getExtras());
        }
    }
}
