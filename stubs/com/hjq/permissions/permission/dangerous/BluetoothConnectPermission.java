// Stand-in for XXPermissions' BluetoothConnectPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Bluetooth connections; an install-time permission before Android 12. */
public class BluetoothConnectPermission extends DangerousPermission {

    public BluetoothConnectPermission() {
        super("android.permission.BLUETOOTH_CONNECT", 31, null);
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public BluetoothConnectPermission(int unused) {
        this();
    }
}
