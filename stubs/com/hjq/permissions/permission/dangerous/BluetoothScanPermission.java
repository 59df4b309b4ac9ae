// Stand-in for XXPermissions' BluetoothScanPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Bluetooth scanning; before Android 12 precise location covered it. */
public class BluetoothScanPermission extends DangerousPermission {

    public BluetoothScanPermission() {
        super("android.permission.BLUETOOTH_SCAN", 31, "android.permission.ACCESS_FINE_LOCATION");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public BluetoothScanPermission(int unused) {
        this();
    }
}
