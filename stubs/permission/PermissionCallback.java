// Stand-in for the result callback of XXPermissions under one of the app's renamed names (library not served).
package permission;

import java.util.ArrayList;

/** Gets the permissions a request left denied (empty: all granted) as {@link #onResult}. */
public interface PermissionCallback extends AssessCallback {

    @Override
    @SuppressWarnings("rawtypes")
    void onResult(ArrayList denied);
}
