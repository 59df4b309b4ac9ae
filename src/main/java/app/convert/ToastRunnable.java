package app.convert;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows one toast when run; post it to the main looper. A new toast replaces the one still on
 * screen instead of queueing behind it. A blank text shows nothing.
 */
public final class ToastRunnable implements Runnable {
    private static Toast current;

    public final Context context;
    public final CharSequence text;
    /** {@link Toast#LENGTH_SHORT} (0) or {@link Toast#LENGTH_LONG} (1). */
    public final int duration;

    public ToastRunnable(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (context == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }
}
