/*
 * Adapts an Activity to both IntentLauncher and ShopHost by forwarding each start call unchanged
 * to the activity given at construction.
 */
package app.intent;

import app.norlalio.ShopHost;

import android.app.Activity;
import android.content.Intent;

public final class ActivityIntentLauncher implements IntentLauncher, ShopHost {

    public final Activity activity;

    public ActivityIntentLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
