// Stand-in for XXPermissions' static check under the app's renamed name PermissionUtils (library not served).
package app.grant;

import android.content.Context;

import java.util.List;

import permission.PermissionChecker;

/** Whether the app holds permissions, under the name one screen uses. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when the app holds every permission of the list (names or permission objects). */
    public static boolean isGranted(Context context, List<?> permissions) {
        return PermissionChecker.isGranted(context, permissions);
    }
}
