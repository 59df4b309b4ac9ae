// Stand-in for PictureSelector's PictureCommonFragment (library not served): the base of the
// picker's pages. The stand-in picker works through the system picker, so these pages are only
// the shared behaviour the app's files call: leaving the picker and asking for permissions.
package com.luck.picture.lib.basic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PictureCommonFragment extends Fragment {

    /** Request code of the picker's permission requests. */
    public static final int PERMISSION_REQUEST = 0x2766;

    /** Back in the picker: the page is popped, or the picker activity closes when it is the last. */
    public void P() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            activity.finish();
        }
    }

    /** Asks the user for the given permissions. */
    public void F(String[] permissions) {
        if (permissions != null && permissions.length > 0 && isAdded()) {
            requestPermissions(permissions, PERMISSION_REQUEST);
        }
    }
}
