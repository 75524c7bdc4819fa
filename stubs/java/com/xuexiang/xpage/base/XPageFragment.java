// Stand-in for XPage's page fragment: opens pages in its activity or in a new one, and pops back to the page before.
package com.xuexiang.xpage.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class XPageFragment extends Fragment {

    public void openPage(Class<? extends Fragment> page, Bundle args) {
        Activity activity = getActivity();
        if (activity instanceof XPageActivity) {
            ((XPageActivity) activity).openPage(page, args);
        } else {
            XPageActivity.openNewPage(requireContext(), page, args);
        }
    }

    public void openNewPage(Class<? extends Fragment> page) {
        XPageActivity.openNewPage(requireContext(), page, null);
    }

    /**
     * Opens the page registered under this @Page name in a new container.
     */
    public void openNewPage(String pageName) {
        openNewPage(XPageActivity.findPage(pageName));
    }

    public void popToBack() {
        Activity activity = getActivity();
        if (activity instanceof XPageActivity) {
            ((XPageActivity) activity).popPage();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
