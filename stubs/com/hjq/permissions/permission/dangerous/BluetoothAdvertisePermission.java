// Stand-in for XXPermissions' BluetoothAdvertisePermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Bluetooth advertising; an install-time permission before Android 12. */
public class BluetoothAdvertisePermission extends DangerousPermission {

    public BluetoothAdvertisePermission() {
        super("android.permission.BLUETOOTH_ADVERTISE", 31, null);
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public BluetoothAdvertisePermission(int unused) {
        this();
    }
}
