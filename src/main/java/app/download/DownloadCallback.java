/*
 * Defines the four outcomes a download reports, and a helper that delivers them on the main
 * thread: it runs the action at once when the caller is already there and otherwise posts it
 * through the shared main-looper handler.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

/**
 * 下载回调接口
 */
public interface DownloadCallback {

    Handler mainHandler = new Handler(Looper.getMainLooper());

    static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    void onSuccess(long fileSize, String path);

    void onFailure(String message, Exception e);

    void onProgress(int progress);

    void onCancel();
}
