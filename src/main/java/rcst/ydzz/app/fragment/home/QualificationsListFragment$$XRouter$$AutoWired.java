/*
 * Fills QualificationsListFragment's dictItem during XRouter injection. It parses the JSON string
 * stored under the "qulification_key" argument into a DictionaryItem through a
 * SerializationService looked up via XRouter.
 */
package rcst.ydzz.app.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xrouter.logs.XRLog;
import com.xuexiang.xrouter.model.TypeWrapper;

import rcst.ydzz.app.adapter.entity.DictionaryItem;

public class QualificationsListFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched again on every inject call.
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    QualificationsListFragment substitute = (QualificationsListFragment)target;
    if (null != serializationService) {
      // The key must be spelled exactly as in the @Page params of QualificationsListFragment for
      // the argument to be found.
      substitute.dictItem = serializationService.parseObject(substitute.getArguments().getString("qulification_key"), new TypeWrapper<DictionaryItem>(){}.getType());
    } else {
      // If no serializer exists, dictItem is left unset, and the fragment's title and load steps
      // read it anyway.
      XRLog.e("You want automatic inject the field 'dictItem' in class 'QualificationsListFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
