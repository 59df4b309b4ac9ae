// Stand-in for XXPermissions' request builder under the app's renamed name PermissionRequest (library not served).
package app.request;

import android.content.Context;

import androidx.fragment.app.Fragment;

import permission.PermissionRequest2;

/** The same request as {@link PermissionRequest2}, under the name some screens use. */
public class PermissionRequest extends PermissionRequest2 {

    public PermissionRequest(Context context) {
        super(context);
    }

    public PermissionRequest(Fragment fragment) {
        super(fragment);
    }
}
