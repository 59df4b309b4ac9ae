package app.callback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.lxj.xpopup.interfaces.OnCancelListener;

import app.network.ErrorCallback;

/**
 * Small callbacks of the permission and error flows: the cancel button of a permission
 * explanation popup (the popup closes itself, nothing else happens), and the receiver of an error
 * message that no screen shows (it is logged). {@link #requestPermission} asks Android for the
 * storage permission needed to save pictures.
 */
public final class PermissionHelper implements OnCancelListener, ErrorCallback {
    private static final String TAG = "PermissionHelper";
    /** Request code of {@link #requestPermission}. */
    public static final int REQUEST_STORAGE = 1002;

    /** Which popup or flow the helper belongs to. */
    public final int kind;

    public PermissionHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError2(String message) {
        Log.w(TAG, "error " + kind + ": " + message);
    }

    /** Asks for the permission to save pictures, when the context belongs to an activity. */
    public static void requestPermission(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
