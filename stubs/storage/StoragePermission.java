// Stand-in for the app's storage permission object of XXPermissions (library not served).
package storage;

import android.content.Context;

import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission;

/** The one storage (write) permission object, with the check names the app's files use. */
public class StoragePermission extends WriteExternalStoragePermission {

    private static final StoragePermission INSTANCE = new StoragePermission();

    public static StoragePermission getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(Context context) {
        return isGrantedPermission(context);
    }

    public boolean hasPermission(Context context) {
        return isGrantedPermission(context);
    }
}
