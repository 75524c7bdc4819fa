/*
 * Shows one news entry that a list page opened with a NewsItem under the "news" key. XRouter first
 * injects the item through the generated AutoWired class. The view fields are bound by
 * HomeContentFragment_ViewBinding. initData then fills in the title block, the HTML body and an
 * optional header image from the item.
 */
package rcst.ydzz.app.fragment.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.NewsItem;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.DynamicTimeFormat;

@Page(name = "资质内容", params = "news")
public class HomeContentFragment extends BaseFragment  {

    /**
     * Filled only by XRouter injection from the "news" argument; initData reads it without a null
     * check.
     */
    @AutoWired()
    NewsItem newsItem;

    @BindView(R.id.tv_title)
    SuperTextView tvTitle;

    @BindView(R.id.tv_content)
    HtmlTextView tvContent;

    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;

    /**
     * Triggers the generated injector, which assigns newsItem before initData uses it.
     */
    @Override
    protected void injectArguments() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_content;
    }

    @Override
    protected void initData() {

        // Runs before the subtitle is built, so the click count shown below is the value read
        // after this call.
        newsItem.addNclick();

        tvTitle.setCenterTopString(newsItem.getTitle());
        // Parses the item's date string with the "yyyy/MM/dd HH:mm:ss" pattern and re-renders it
        // with DynamicTimeFormat.
        tvTitle.setCenterString("发布时间：" + DateUtils.translateDateFormat(newsItem.getNdate(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA),new DynamicTimeFormat()));
        tvTitle.setCenterBottomString(String.format("来源：%s  点击量：%s", newsItem.getSource(),newsItem.getNclick()));
        // HtmlHttpImageGetter downloads images referenced in the HTML body and draws them into
        // tvContent.
        tvContent.setHtml(newsItem.getContent(), new HtmlHttpImageGetter(tvContent));
        // An entry without an image URL collapses the image view rather than leaving an empty gap;
        // otherwise Glide loads the URL, tied to this fragment's lifecycle.
        if(StringUtils.isEmpty(newsItem.getUrl())) {
            ivImage.setVisibility(View.GONE);
        }else {
            Glide.with(this).load(newsItem.getUrl()).into(ivImage);
        }
    }
}
