package app.intentsupport;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Whether an intent can be started: some installed activity answers it. */
public final class IntentChecker {

    private IntentChecker() {
    }

    public static boolean isAvailable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        return !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
