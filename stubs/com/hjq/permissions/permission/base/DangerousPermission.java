// Stand-in for XXPermissions' runtime permission base class (library not served).
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * A runtime permission, checked with ContextCompat.checkSelfPermission. On Android versions older
 * than the permission, the older permission that covered the same thing is checked instead (none:
 * the app holds it).
 */
public class DangerousPermission implements IPermission {

    private final String name;
    private final int sinceSdk;
    private final String olderName;

    public DangerousPermission(String name) {
        this(name, Build.VERSION_CODES.M, null);
    }

    public DangerousPermission(String name, int sinceSdk, String olderName) {
        this.name = name;
        this.sinceSdk = sinceSdk;
        this.olderName = olderName;
    }

    @Override
    public String getPermissionName() {
        return name;
    }

    /** The permission that is actually asked for on this device, or null when none is needed. */
    public String getRequestName() {
        if (Build.VERSION.SDK_INT >= sinceSdk) {
            return name;
        }
        return olderName;
    }

    @Override
    public boolean isGrantedPermission(Context context) {
        String asked = getRequestName();
        return asked == null
                || ContextCompat.checkSelfPermission(context, asked) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isDangerous() {
        return true;
    }

    @Override
    public Intent getSettingIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IPermission && name.equals(((IPermission) other).getPermissionName());
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
