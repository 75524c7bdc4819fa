/*
 * Fills HomeContentFragment's newsItem field from the fragment's arguments when XRouter injects
 * into that fragment. It looks up a SerializationService through XRouter and has it turn the JSON
 * string stored under the "news" key into a NewsItem.
 */
package rcst.ydzz.app.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xrouter.logs.XRLog;
import com.xuexiang.xrouter.model.TypeWrapper;

import rcst.ydzz.app.adapter.entity.NewsItem;

public class HomeContentFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, not cached across calls.
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    HomeContentFragment substitute = (HomeContentFragment)target;
    if (null != serializationService) {
      // The "news" key matches the key that both list fragments pass to openPage when they open
      // HomeContentFragment.
      substitute.newsItem = serializationService.parseObject(substitute.getArguments().getString("news"), new TypeWrapper<NewsItem>(){}.getType());
    } else {
      // Without a serializer, newsItem is left unset and only this error is logged.
      XRLog.e("You want automatic inject the field 'newsItem' in class 'HomeContentFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
