// Stand-in for XXPermissions' ReadPhoneNumbersPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Phone numbers; before Android 8 phone state covered them. */
public class ReadPhoneNumbersPermission extends DangerousPermission {

    public ReadPhoneNumbersPermission() {
        super("android.permission.READ_PHONE_NUMBERS", 26, "android.permission.READ_PHONE_STATE");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadPhoneNumbersPermission(int unused) {
        this();
    }
}
