/*
 * Fills HomeListFragment's dictItem from the fragment's arguments during XRouter injection. A
 * SerializationService looked up through XRouter parses the JSON string under the "dict" key into
 * a DictionaryItem.
 */
package rcst.ydzz.app.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xrouter.logs.XRLog;
import com.xuexiang.xrouter.model.TypeWrapper;

import rcst.ydzz.app.adapter.entity.DictionaryItem;

public class HomeListFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up afresh on each inject call.
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    HomeListFragment substitute = (HomeListFragment)target;
    if (null != serializationService) {
      // "dict" is the key HomeGirdFragment uses when it opens this fragment with the tapped entry.
      substitute.dictItem = serializationService.parseObject(substitute.getArguments().getString("dict"), new TypeWrapper<DictionaryItem>(){}.getType());
    } else {
      // With no serializer registered, dictItem stays unset, and getTitleBar and loadData would
      // then read an unset field.
      XRLog.e("You want automatic inject the field 'dictItem' in class 'HomeListFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
