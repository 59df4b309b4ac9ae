// Stand-in for XXPermissions' IPermission (library not served).
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;

/** One Android permission: its name, whether the app holds it, and how to ask for it. */
public interface IPermission {

    /** The manifest name, e.g. "android.permission.CAMERA". */
    String getPermissionName();

    /** True when the app holds the permission now. */
    boolean isGrantedPermission(Context context);

    /**
     * True for a runtime permission asked with the system dialog; false for a special permission
     * granted on a settings screen (see {@link #getSettingIntent(Context)}).
     */
    boolean isDangerous();

    /** The settings screen where the user grants this permission. */
    Intent getSettingIntent(Context context);

    /** Obfuscated name of {@link #isGrantedPermission(Context)}. */
    default boolean h(Context context) {
        return isGrantedPermission(context);
    }
}
