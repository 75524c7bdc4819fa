/*
 * Fills BulletinReplyFragment.bulletin from the fragment's arguments. inject looks up a
 * SerializationService through XRouter and uses it to parse the JSON string stored under
 * "bulletin_detail" into a Bulletin. If no such service is registered, it only logs an error and
 * bulletin stays unset.
 */
package rcst.ydzz.app.fragment.forum;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xrouter.logs.XRLog;
import com.xuexiang.xrouter.model.TypeWrapper;

import rcst.ydzz.app.adapter.entity.Bulletin;

public class BulletinReplyFragment$$XRouter$$AutoWired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object object) {
      serializationService = XRouter.getInstance().navigation(SerializationService.class);
      // The cast fails for any object that is not a BulletinReplyFragment. getArguments() has to
      // be non-null, or reading the string throws.
      BulletinReplyFragment substitute = (BulletinReplyFragment) object;
      if (null != serializationService) {
         substitute.bulletin = serializationService
               .parseObject(substitute
                     .getArguments()
                     .getString("bulletin_detail"),
                     new TypeWrapper<Bulletin>() {
                     }.getType());
      } else {
         XRLog.e("You want automatic inject the field 'bulletinItem' in class " +
               "'BulletinReplyFragment' , then you should implement 'SerializationService' to support object auto inject!");
      }
   }
}
