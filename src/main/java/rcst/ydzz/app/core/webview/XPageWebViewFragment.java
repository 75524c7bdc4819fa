/*
 * Page with a WebView that loads the url from its arguments and keeps links inside the view. The
 * loaded page's title appears in the page's own header instead of the shared title bar.
 * onViewClicked routes the header's back, reload and browser buttons.
 */
package rcst.ydzz.app.core.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import rcst.ydzz.app.R;
import rcst.ydzz.app.core.BaseFragment;

/**
 * A web page with its own bar: back, the page's title, reload and open in the browser.
 */
@Page(name = "网页")
public class XPageWebViewFragment extends BaseFragment {

    AppCompatImageView mIvBack;
    View mLineView;
    TextView mTvTitle;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.core_web_page;
    }

    @Override
    protected TitleBar getTitleBar() {
        // Null removes the shared bar, because this layout has its own header.
        return null;
    }

    @Override
    protected void initViews() {
        mWebView = requireView().findViewById(R.id.core_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load in this view rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }
        });
        // requireArguments throws if the page was opened with no arguments; the url is expected
        // under KEY_URL.
        mWebView.loadUrl(requireArguments().getString(AgentWebActivity.KEY_URL));
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back walks the web view's own history first, and leaves the page only when that
                // history is empty.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    popToBack();
                }
                break;
            case R.id.iv_reflash:
                mWebView.reload();
                break;
            case R.id.iv_browser:
                // Hands the current url to whichever app handles viewing it, usually a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mWebView.getUrl())));
                break;
            default:
                break;
        }
    }
}
