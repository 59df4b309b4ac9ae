/*
 * Reports either an HTTP failure or progress, depending on the constructor. The two-argument form
 * calls onFailure with the response code in its message. The four-argument form calls onProgress
 * with the percentage held in code.
 */
package app.download;

/**
 * 回调执行（响应失败与进度报告）
 */
public final class ResponseRunnable implements Runnable {

    public final int mode;

    public final DownloadCallback callback;

    public final int code;

    public ResponseRunnable(DownloadCallback callback, int code) {
        mode = 0;
        this.callback = callback;
        this.code = code;
    }

    public ResponseRunnable(DownloadCallback callback, int code, long downloaded, long total) {
        mode = 1;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onFailure("请求失败，响应码：" + code, null);
                break;
            default:
                callback.onProgress(code);
        }
    }
}
