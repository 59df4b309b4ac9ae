package host;

import android.app.Activity;

/** Holds the screen that a list or callback works for, so it can open other screens from it. */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
