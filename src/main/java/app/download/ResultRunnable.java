/*
 * Turns a finished DownloadResult into onSuccess with its size and the absolute path of its file.
 * The file field is cast to File, which holds for every result downloadFile builds.
 */
package app.download;

import model.DownloadResult;

import java.io.File;

/**
 * 回调执行（成功结果）
 */
public final class ResultRunnable implements Runnable {

    public final int mode;

    public final DownloadCallback callback;

    public final DownloadResult result;

    public ResultRunnable(DownloadCallback callback, DownloadResult result, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onSuccess(result.size, ((File) result.file).getAbsolutePath());
                break;
            default:
                callback.onSuccess(result.size, ((File) result.file).getAbsolutePath());
        }
    }
}
