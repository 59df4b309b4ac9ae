// Stand-in for XXPermissions (library not served): asks Android for permissions and reports what was granted.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.DangerousPermission;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@code XXPermissions.with(context).permission(...).request(callback)}: permissions the app
 * already holds are reported at once; runtime permissions are asked with the system dialog and
 * special ones on their settings screens, one after another, and the callback then gets the
 * granted and the denied ones.
 */
public final class XXPermissions {

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private final Context context;
    private final LinkedHashSet<IPermission> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String name) {
        permissions.add(PermissionLists.get(name));
        return this;
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    /** Adds permissions given as names or as permission objects. */
    public XXPermissions permissions(Collection<?> list) {
        for (Object item : list) {
            if (item instanceof IPermission) {
                permission((IPermission) item);
            } else if (item instanceof String) {
                permission((String) item);
            } else if (item instanceof String[]) {
                for (String name : (String[]) item) {
                    permission(name);
                }
            } else if (item != null) {
                throw new IllegalArgumentException("not a permission: " + item);
            }
        }
        return this;
    }

    public XXPermissions permissions(String... names) {
        for (String name : names) {
            permission(name);
        }
        return this;
    }

    /** Asks for the permissions the app lacks, then reports to the callback on the main thread. */
    public void request(OnPermissionCallback callback) {
        // Nothing here checks that the permissions are declared in the manifest, unlike the
        // library, which checks and can throw on a missing declaration.
        List<IPermission> wanted = new ArrayList<>(permissions);
        if (getDeniedPermissions(context, wanted).isEmpty()) {
            callback.onResult(wanted, new ArrayList<>());
            return;
        }
        Activity activity = findActivity(context);
        if (!(activity instanceof ComponentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            // Nothing can be asked without a live activity: report the present state.
            report(context, wanted, callback);
            return;
        }
        new Request((ComponentActivity) activity, wanted, callback).askRuntime();
    }

    public static boolean isGrantedPermission(Context context, IPermission... permissions) {
        for (IPermission permission : permissions) {
            if (!permission.isGrantedPermission(context)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGrantedPermissions(Context context, List<IPermission> permissions) {
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    public static List<IPermission> getDeniedPermissions(Context context, List<IPermission> permissions) {
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!permission.isGrantedPermission(context)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Opens the settings screen of the first permission the app lacks (the app's details page if none). */
    public static void startPermissionActivity(Context context, List<IPermission> permissions) {
        List<IPermission> denied = getDeniedPermissions(context, permissions);
        IPermission first = denied.isEmpty() ? PermissionLists.get("android.permission.CAMERA") : denied.get(0);
        Intent intent = first.getSettingIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new DangerousPermission("android.permission.CAMERA").getSettingIntent(context);
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(details);
        }
    }

    private static void report(Context context, List<IPermission> wanted, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : wanted) {
            (permission.isGrantedPermission(context) ? granted : denied).add(permission);
        }
        callback.onResult(granted, denied);
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    /** One request in progress: the system dialog first, then each special settings screen. */
    @SuppressWarnings("unchecked")
    private static final class Request {

        private final ComponentActivity activity;
        private final List<IPermission> wanted;
        private final OnPermissionCallback callback;
        private final List<IPermission> specialsLeft = new ArrayList<>();

        Request(ComponentActivity activity, List<IPermission> wanted, OnPermissionCallback callback) {
            this.activity = activity;
            this.wanted = wanted;
            this.callback = callback;
        }

        void askRuntime() {
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (IPermission permission : getDeniedPermissions(activity, wanted)) {
                if (permission.isDangerous()) {
                    String name = permission instanceof DangerousPermission
                            ? ((DangerousPermission) permission).getRequestName() : permission.getPermissionName();
                    if (name != null) {
                        names.add(name);
                    }
                } else {
                    specialsLeft.add(permission);
                }
            }
            if (names.isEmpty()) {
                askNextSpecial();
                return;
            }
            String key = "xxpermissions.runtime." + REQUESTS.incrementAndGet();
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        askNextSpecial();
                    });
            launcher[0].launch(names.toArray(new String[0]));
        }

        void askNextSpecial() {
            if (specialsLeft.isEmpty()) {
                report(activity, wanted, callback);
                return;
            }
            IPermission permission = specialsLeft.remove(0);
            String key = "xxpermissions.special." + REQUESTS.incrementAndGet();
            final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher[0].unregister();
                        askNextSpecial();
                    });
            try {
                launcher[0].launch(permission.getSettingIntent(activity));
            } catch (ActivityNotFoundException e) {
                launcher[0].unregister();
                askNextSpecial();
            }
        }
    }
}
