// Stand-in for XXPermissions' PermissionLists under the app's renamed name b_2 (library not served).
package p2;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.Map;

/** Permission objects kept by name, as the app's files reach them. */
public final class b_2 {

    /** Permission objects by name (shared with {@link PermissionLists}). */
    public static final Map<String, IPermission> b = PermissionLists.CACHE;

    private b_2() {
    }

    /** The kept object for a name, or null when none was made yet. */
    public static IPermission d(String name) {
        return PermissionLists.getCached(name);
    }

    /** Writing to shared storage. */
    public static IPermission k() {
        return PermissionLists.getWriteExternalStoragePermission();
    }
}
