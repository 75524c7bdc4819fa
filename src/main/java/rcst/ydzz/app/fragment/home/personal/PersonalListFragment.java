/*
 * List page whose rows come from HomeDataProvider.getPersonalItems. Tapping a row opens one of
 * three certificate forms according to its position.
 */
package rcst.ydzz.app.fragment.home.personal;

import com.xuexiang.xpage.annotation.Page;

import java.util.List;

import rcst.ydzz.app.core.BaseSimpleListFragment;
import rcst.ydzz.app.utils.HomeDataProvider;

@Page(name = "建筑企业人员")
public class PersonalListFragment extends BaseSimpleListFragment {

    @Override
    protected List<String> loadItems(List<String> items) {
        // The list passed in is ignored and the provider's list is returned instead.
        return HomeDataProvider.getPersonalItems();
    }

    @Override
    protected void onItemClick(int position) {
        // Positions 0 and 2 pass no type argument and rely on the injectors reading a missing key
        // as 0; positions 1 and 3 pass 1. Any other position does nothing, so the provider's item
        // order must match these cases.
        switch (position) {
            case 0:  // 一级建造师证书挂靠
                openPage(ConstructorLicenseFragment.class);
                break;
            case 1:  // 二级建造师证书挂靠
                openPage(ConstructorLicenseFragment.class, "constructor_type", 1);
                break;
            case 2:  // 高级工程师证书挂靠
                openPage(EngineerLicenseFragment.class);
                break;
            case 3:  // 中级工程师证书挂靠
                openPage(EngineerLicenseFragment.class, "engineer_type", 1);
                break;
            case 4:  // 职业工人证书
                openPage(SkillLicenseFragment.class);
                break;
        }
    }
}
