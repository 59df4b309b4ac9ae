// Stand-in for XXPermissions' request builder under the app's renamed name PermissionRequest2 (library not served).
package permission;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A permission request: add permissions (names or permission objects), then start it with
 * {@code request}, {@code callback}, {@code setCallback} or {@code start}. Android is asked for
 * the ones the app lacks, and the callback then gets the names still denied (empty: all granted).
 * The static {@code request}/{@code openSettings} methods open the app's settings page, where the
 * user grants what was refused for good.
 *
 * <p>One screen (the app update popup) also uses this name for its view binding: the seven-view
 * constructor and the view fields below.
 */
public class PermissionRequest2 {

    private final Context context;
    private final Fragment fragment;
    private final List<IPermission> permissions = new ArrayList<>();

    /** View binding use: the root and the views of the app update popup. */
    public final View root;
    public final View cancel;
    public final View confirm;
    public final View content;
    public final View icon;
    public final View title;

    public PermissionRequest2(Context context) {
        this(context, null);
    }

    public PermissionRequest2(Fragment fragment) {
        this(null, fragment);
    }

    private PermissionRequest2(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        root = cancel = confirm = content = icon = title = null;
    }

    /** View binding of the app update popup; {@code kind} names the layout. */
    public PermissionRequest2(View root, View cancel, View confirm, View content, View icon, View title, int kind) {
        this.context = root.getContext();
        this.fragment = null;
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.icon = icon;
        this.title = title;
    }

    /** Adds a name, a permission object, or a list or array of them. */
    public PermissionRequest2 permissions(Object permissions) {
        this.permissions.addAll(toPermissions(permissions));
        return this;
    }

    public PermissionRequest2 setPermissions(Object permissions) {
        return permissions(permissions);
    }

    public PermissionRequest2 withPermissions(Object permissions) {
        return permissions(permissions);
    }

    public PermissionRequest2 addPermission(Object permission) {
        return permissions(permission);
    }

    public PermissionRequest2 addPermissions(Object permissions) {
        return permissions(permissions);
    }

    /** Starts the request; the callback gets the names still denied. */
    public void request(AssessCallback callback) {
        XXPermissions request = fragment != null ? XXPermissions.with(fragment) : XXPermissions.with(context);
        request.permissions(permissions).request((granted, denied) -> {
            ArrayList<String> names = new ArrayList<>();
            for (IPermission permission : denied) {
                names.add(permission.getPermissionName());
            }
            callback.onPermissionResult(names);
        });
    }

    public void callback(AssessCallback callback) {
        request(callback);
    }

    public void setCallback(AssessCallback callback) {
        request(callback);
    }

    public void start(AssessCallback callback) {
        request(callback);
    }

    /** Opens the app's settings page, where permissions are granted by hand. */
    public static void openSettings(Context context) {
        XXPermissions.startPermissionActivity(context, Collections.emptyList());
    }

    public static void openAppSettings(Context context) {
        openSettings(context);
    }

    public static void request(Context context) {
        openSettings(context);
    }

    public static void requestPermissions(Context context) {
        openSettings(context);
    }

    /** Permission objects for names, permission objects, or lists or arrays of them. */
    static List<IPermission> toPermissions(Object value) {
        List<IPermission> out = new ArrayList<>();
        if (value instanceof IPermission) {
            out.add((IPermission) value);
        } else if (value instanceof String) {
            out.add(PermissionLists.get((String) value));
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                out.addAll(toPermissions(item));
            }
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                out.addAll(toPermissions(item));
            }
        } else if (value != null) {
            throw new IllegalArgumentException("not a permission: " + value);
        }
        return out;
    }
}
