// Stand-in for XXPermissions' permission list under one of the app's renamed names (library not served).
package permissiongroup;

import storage.StoragePermission;

/** The storage permission object, as one screen reaches it. */
public final class PermissionNames {

    private PermissionNames() {
    }

    /** The storage (write) permission object. */
    public static StoragePermission storage() {
        return StoragePermission.getInstance();
    }
}
