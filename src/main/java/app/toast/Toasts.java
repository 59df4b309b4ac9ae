package app.toast;

import toast.ToastUtils;

/** The app's short messages under this name: see {@link ToastUtils}. */
public final class Toasts {
    private Toasts() {
    }

    public static void show(CharSequence message) {
        ToastUtils.show(message);
    }
}
