// Stand-in for XXPermissions' static checks under the app's renamed name PermissionChecker (library not served).
package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

/** Whether the app holds permissions, and the settings screens where the user grants them. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** True when the app holds every permission of the list (names or permission objects). */
    public static boolean isGranted(Context context, List<?> permissions) {
        return XXPermissions.isGrantedPermissions(context, PermissionRequest2.toPermissions(permissions));
    }

    public static boolean hasPermissions(Context context, List<?> permissions) {
        return isGranted(context, permissions);
    }

    /**
     * The settings screens to try, best first, for granting the listed permissions: each
     * permission's own screen, then (when {@code withAppDetails} is set or nothing else applies)
     * the app's details page. The list can be changed by the caller.
     */
    public static List<Intent> getSettingIntents(Context context, List<?> permissions, boolean withAppDetails) {
        List<Intent> intents = new ArrayList<>();
        for (IPermission permission : PermissionRequest2.toPermissions(permissions)) {
            if (!permission.isDangerous()) {
                intents.add(permission.getSettingIntent(context));
            }
        }
        if (withAppDetails || intents.isEmpty()) {
            intents.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())));
        }
        return intents;
    }

    public static List<Intent> resolve(Context context, List<?> permissions, boolean withAppDetails) {
        return getSettingIntents(context, permissions, withAppDetails);
    }

    public static List<Intent> resolvePermissions(Context context, List<?> permissions, boolean withAppDetails) {
        return getSettingIntents(context, permissions, withAppDetails);
    }
}
