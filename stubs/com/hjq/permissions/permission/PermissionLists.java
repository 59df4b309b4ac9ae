// Stand-in for XXPermissions' PermissionLists (library not served): one shared object per permission.
package com.hjq.permissions.permission;

import com.hjq.permissions.permission.base.DangerousPermission;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.dangerous.PostNotificationsPermission;
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission;
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaAudioPermission;
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission;
import com.hjq.permissions.permission.special.RequestInstallPackagesPermission;

import java.util.HashMap;
import java.util.Map;

/** The permission objects, made once each and kept by name. */
public final class PermissionLists {

    /** Permission objects by name. */
    public static final Map<String, IPermission> CACHE = new HashMap<>();

    private PermissionLists() {
    }

    /** The kept object for a name, or null when none was made yet. */
    public static IPermission getCached(String name) {
        synchronized (CACHE) {
            return CACHE.get(name);
        }
    }

    /** The kept object for a name, made first when needed (a runtime permission unless known otherwise). */
    public static IPermission get(String name) {
        synchronized (CACHE) {
            IPermission permission = CACHE.get(name);
            if (permission == null) {
                permission = create(name);
                CACHE.put(name, permission);
            }
            return permission;
        }
    }

    private static IPermission create(String name) {
        switch (name) {
            case RequestInstallPackagesPermission.NAME:
                return new RequestInstallPackagesPermission();
            case "android.permission.READ_EXTERNAL_STORAGE":
                return new ReadExternalStoragePermission();
            case "android.permission.READ_MEDIA_IMAGES":
                return new ReadMediaImagesPermission();
            case "android.permission.READ_MEDIA_VIDEO":
                return new ReadMediaVideoPermission();
            case "android.permission.READ_MEDIA_AUDIO":
                return new ReadMediaAudioPermission();
            case "android.permission.POST_NOTIFICATIONS":
                return new PostNotificationsPermission();
            case WriteExternalStoragePermission.NAME:
                return new WriteExternalStoragePermission();
            // Any name not listed above becomes a runtime permission here, even special ones such
            // as SYSTEM_ALERT_WINDOW, which the library grants on a settings screen.
            default:
                return new DangerousPermission(name);
        }
    }

    public static IPermission getCameraPermission() {
        return get("android.permission.CAMERA");
    }

    public static IPermission getRecordAudioPermission() {
        return get("android.permission.RECORD_AUDIO");
    }

    public static IPermission getReadExternalStoragePermission() {
        return get("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static IPermission getWriteExternalStoragePermission() {
        return get(WriteExternalStoragePermission.NAME);
    }

    public static IPermission getReadMediaImagesPermission() {
        return get("android.permission.READ_MEDIA_IMAGES");
    }

    public static IPermission getReadMediaVideoPermission() {
        return get("android.permission.READ_MEDIA_VIDEO");
    }

    public static IPermission getReadMediaAudioPermission() {
        return get("android.permission.READ_MEDIA_AUDIO");
    }

    public static IPermission getPostNotificationsPermission() {
        return get("android.permission.POST_NOTIFICATIONS");
    }

    public static IPermission getRequestInstallPackagesPermission() {
        return get(RequestInstallPackagesPermission.NAME);
    }
}
