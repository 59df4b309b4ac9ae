/*
 * Runs one download on a worker thread in one of two modes, chosen by which constructor built it.
 * Mode 0 downloads into a directory the caller gives. Mode 1 downloads into the app's own download
 * folder and then copies the result into the shared Downloads collection. Both paths call
 * DownloadUtil.downloadFile and deliver the outcome through DownloadCallback.runOnMain, wrapped in
 * ResultRunnable or ErrorRunnable. Both always call release in finally, so the downloader's stream
 * and connection fields are cleared. Results and errors are suppressed once the downloader's
 * cancelled flag is set.
 */
package app.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import model.DownloadResult;

import java.io.File;

/**
 * 后台下载线程
 */
public final class DownloadTask implements Runnable {

    /**
     * 0 from the directory constructor and 1 from the context constructor; run branches on it and
     * casts target to match.
     */
    public final int mode;

    /**
     * Holds the directory path String in mode 0 and a Context in mode 1.
     */
    public final Object target;

    public final DownloadUtil downloader;

    public final String url;

    public final String fileName;

    public final boolean overwrite;

    public final DownloadCallback callback;

    /**
     * Mode 0: the dir argument becomes target and is passed to downloadFile as the save directory.
     */
    public DownloadTask(DownloadUtil downloader, String url, String fileName, String dir, boolean overwrite, DownloadCallback callback) {
        mode = 0;
        this.downloader = downloader;
        this.url = url;
        this.fileName = fileName;
        target = dir;
        this.overwrite = overwrite;
        this.callback = callback;
    }

    /**
     * Mode 1: the argument order differs from the other constructor. Here overwrite only governs
     * the copy into public Downloads, because the private download is always made with overwrite
     * true.
     */
    public DownloadTask(DownloadUtil downloader, Context context, DownloadCallback callback, String url, String fileName, boolean overwrite) {
        mode = 1;
        this.downloader = downloader;
        target = context;
        this.callback = callback;
        this.url = url;
        this.fileName = fileName;
        this.overwrite = overwrite;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    /*
                     * 下载文件
                     */
                    final DownloadResult result = downloader.downloadFile(
                            url,
                            fileName,
                            (String) target,
                            overwrite,
                            callback
                    );
                    // A null result means downloadFile has already reported a status, HTTP code or
                    // cancellation through the callback. Only a non-null result that was not
                    // cancelled produces onSuccess.
                    if (result != null && !downloader.cancelled) {
                        /*
                         * 回调下载完成
                         */
                        DownloadCallback.runOnMain(
                                new ResultRunnable(
                                        callback,
                                        result,
                                        0
                                )
                        );
                    }
                } catch (final Exception e) {
                    // Once cancelled, errors are neither delivered nor logged.
                    if (!downloader.cancelled) {
                        /*
                         * 回调下载异常
                         */
                        DownloadCallback.runOnMain(
                                new ErrorRunnable(
                                        callback,
                                        e,
                                        0
                                )
                        );
                        Log.e(
                                "DownloadUtil",
                                "download error: ",
                                e
                        );
                    }
                } finally {
                    // Runs after success, failure and cancellation alike, closing whatever
                    // downloadFile left open.
                    downloader.release();
                }
                break;
            default:
                final Context context = (Context) target;
                try {
                    /*
                     * 上下文异常
                     */
                    if (context == null) {
                        /*
                         * 报告上下文异常
                         */
                        DownloadCallback.runOnMain(
                                new StatusRunnable(
                                        callback,
                                        7
                                )
                        );
                        // Returning inside the try still runs the finally, so release is called
                        // even though nothing was opened.
                        return;
                    }
                    /*
                     * 获取标准上下文
                     */
                    final Context app = context.getApplicationContext();
                    /*
                     * 处理下载目录名
                     */
                    final String valid = DownloadUtil.sanitizeFileName("SNHQSY");
                    // normal names both the private subfolder and the folder under public
                    // Downloads, so the two locations mirror each other.
                    final String normal = !TextUtils.isEmpty(valid)
                            ? valid
                            : "SNHQSY";
                    /*
                     * 获取文件路径（优先外部存储，其次应用内部目录）
                     */
                    File file = app.getExternalFilesDir(
                            Environment.DIRECTORY_DOWNLOADS
                    );
                    // getExternalFilesDir returns null when shared storage is unavailable, and the
                    // internal files directory is used instead.
                    file = file != null
                            ? file
                            : app.getFilesDir();
                    /*
                     * 下载文件并返回状态
                     */
                    final DownloadResult result = downloader.downloadFile(
                            url,
                            new File(
                                    file,
                                    normal
                            ).getAbsolutePath(),
                            fileName,
                            true,
                            callback
                    );
                    // The private copy is always overwritten, so a stale cached file never
                    // short-circuits a fresh download. The caller's overwrite flag is applied only
                    // to the public copy.
                    if (result != null && !downloader.cancelled) {
                        /*
                         * 将缓存文件导出
                         */
                        DownloadUtil.saveToDownloads(
                                app,
                                (File) result.file,
                                normal,
                                (String) result.fileName,
                                overwrite
                        );
                        /*
                         * 回调下载完成
                         */
                        if (!downloader.cancelled) {
                            // Cancellation is checked again because it can arrive during the copy.
                            // Success reports the private file's path, not the public entry.
                            DownloadCallback.runOnMain(
                                    new ResultRunnable(
                                            callback,
                                            result,
                                            1
                                    )
                            );
                        }
                    }
                } catch (final Exception e) {
                    if (!downloader.cancelled) {
                        /*
                         * 回调下载异常
                         */
                        DownloadCallback.runOnMain(
                                new ErrorRunnable(
                                        callback,
                                        e,
                                        1
                                )
                        );
                        Log.e(
                                "DownloadUtil",
                                "download to public downloads error: ",
                                e
                        );
                    }
                } finally {
                    downloader.release();
                }
        }
    }
}
