// Stand-in for XXPermissions' OnPermissionCallback (library not served).
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** Result of a permission request: what the app holds now and what it still lacks. */
public interface OnPermissionCallback {

    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
