package toast;

/** The app's short messages under this name: see {@link ToastUtils}. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(CharSequence message) {
        ToastUtils.show(message);
    }
}
