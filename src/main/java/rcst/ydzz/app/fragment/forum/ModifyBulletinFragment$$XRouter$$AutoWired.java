/*
 * When XRouter injects into ModifyBulletinFragment, copies its bulletin_type_id string argument
 * into bulletinTypeId. The fragment's arguments must be set before inject runs.
 */
package rcst.ydzz.app.fragment.forum;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class ModifyBulletinFragment$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = XRouter.getInstance().navigation(SerializationService.class);
        ModifyBulletinFragment substitute = (ModifyBulletinFragment) target;
        substitute.bulletinTypeId = substitute.getArguments().getString("bulletin_type_id");
        }
    }
