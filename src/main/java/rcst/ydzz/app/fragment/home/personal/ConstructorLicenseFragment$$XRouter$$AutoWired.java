/*
 * Copies the "constructor_type" integer from the fragment's arguments Bundle into
 * ConstructorLicenseFragment.constructorType when XRouter injects that fragment, which the
 * fragment requests from its injectArguments override.
 */
package rcst.ydzz.app.fragment.home.personal;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class ConstructorLicenseFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    ConstructorLicenseFragment substitute = (ConstructorLicenseFragment)target;
    // Bundle.getInt returns 0 for a missing key, so this always replaces the field's initial value
    // of 1.
    substitute.constructorType = substitute.getArguments().getInt("constructor_type");
  }
}
