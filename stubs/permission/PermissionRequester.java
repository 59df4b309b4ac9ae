// Stand-in for XXPermissions' request builder under another of the app's renamed names (library not served).
package permission;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** The same request as {@link PermissionRequest2}, under the name one screen uses. */
public class PermissionRequester extends PermissionRequest2 {

    public PermissionRequester(Context context) {
        super(context);
    }

    public PermissionRequester(Fragment fragment) {
        super(fragment);
    }
}
