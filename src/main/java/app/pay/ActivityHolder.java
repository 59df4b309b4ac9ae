/*
 * Holds shared static state: a handler bound to the main looper, created at class load, and the
 * current top activity.
 */
package app.pay;

import android.app.Activity;
import android.os.Looper;

import handler.MainHandler;

public final class ActivityHolder {
    public static final MainHandler mainHandler = new MainHandler(Looper.getMainLooper(), 2);
    public static Activity topActivity;

    public static ActivityHolder instance;
}
