/*
 * Copies the "engineer_type" integer from the fragment's arguments Bundle into
 * EngineerLicenseFragment.engineerType when XRouter injects that fragment through its
 * injectArguments override.
 */
package rcst.ydzz.app.fragment.home.personal;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class EngineerLicenseFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    EngineerLicenseFragment substitute = (EngineerLicenseFragment)target;
    // A missing key reads as 0 under Bundle.getInt, so this always replaces the field's initial
    // value of 1.
    substitute.engineerType = substitute.getArguments().getInt("engineer_type");
  }
}
