/*
 * Carries an exception from DownloadTask's catch block to the callback's onFailure, together with
 * a fixed message asking the user to check the network or storage. DownloadTask runs it through
 * runOnMain, so the callback receives it on the main thread.
 */
package app.download;

/**
 * 回调执行（异常结果）
 */
public final class ErrorRunnable implements Runnable {

    public final int mode;

    public final DownloadCallback callback;

    public final Exception error;

    public ErrorRunnable(DownloadCallback callback, Exception error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onFailure(
                        "请求异常，请检查网络或存储空间后重试",
                        error
                );
                break;
            default:
                callback.onFailure(
                        "请求异常，请检查网络或存储空间后重试",
                        error
                );
        }
    }
}
