// Stand-in for XXPermissions' permission names under the app's renamed name PermissionNames (library not served).
package permission;

import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission;

import storage.StoragePermission;

/**
 * Names of the permissions the app asks for. The request and check classes map each name to its
 * permission object, which knows the older permission to use on older Android versions.
 */
public final class PermissionNames {

    private PermissionNames() {
    }

    /** The storage permission object (writing, as downloads need). */
    public static StoragePermission getInstance() {
        return StoragePermission.getInstance();
    }

    public static String camera() {
        return "android.permission.CAMERA";
    }

    public static String recordAudio() {
        return "android.permission.RECORD_AUDIO";
    }

    public static String microphone() {
        return recordAudio();
    }

    /** Writing to shared storage (held without asking from Android 11 on). */
    public static String storage() {
        return WriteExternalStoragePermission.NAME;
    }

    public static String writeStorage() {
        return WriteExternalStoragePermission.NAME;
    }

    /** Reading shared storage (reading images from Android 13 on). */
    public static String readStorage() {
        return "android.permission.READ_EXTERNAL_STORAGE";
    }

    public static String readExternalStorage() {
        return readStorage();
    }

    public static String readMediaImages() {
        return "android.permission.READ_MEDIA_IMAGES";
    }

    public static String readMediaVideo() {
        return "android.permission.READ_MEDIA_VIDEO";
    }

    /** Reading the pictures the user picks for upload. */
    public static String storagePermission() {
        return readMediaImages();
    }

    public static String getStoragePermission() {
        return storagePermission();
    }
}
