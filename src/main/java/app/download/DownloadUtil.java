/*
 * Downloads a URL over HTTP into a directory by streaming into a name.download temp file, then
 * renaming it over the target only after the whole body is written. Progress and every failure
 * status go out through DownloadCallback.runOnMain. An instance holds the live connection, the
 * streams and a volatile cancelled flag, so one instance serves one download at a time.
 * startDownload or startPublicDownload resets the flag and hands the instance to a DownloadTask
 * thread; the read loop polls cancelled, and release clears the fields afterwards. Static helpers
 * copy a finished file into shared Downloads, through MediaStore from API 29 and by direct file
 * writes below it.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.article.dialog.DelegatingCallback;
import model.DownloadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 下载工具：
 * 1. 先写入临时文件，下载成功后再替换正式文件
 * 2. 保存使用 try-with-resources
 * 3. 设置 Referer、User-Agent 等下载请求头
 * 4. 支持主动停止下载并清理临时文件
 */
public class DownloadUtil {

    /**
     * Opened in downloadFile; disconnected and nulled by release in DownloadTask's finally block.
     */
    public HttpURLConnection connection;

    public InputStream inputStream;

    public FileOutputStream outputStream;

    /**
     * Volatile, so a write from another thread is seen by the worker's read loop and by
     * DownloadTask's checks. Both start methods reset it to false before launching.
     */
    public volatile boolean cancelled = false;

    /**
     * 将私有目录中的临时文件复制到公共下载目录
     */
    public static void saveToDownloads(
            final Context context,
            final File temp,
            final String dir,
            final String name,
            final boolean overwrite
    ) throws IOException {
        // From API 29 the copy goes through MediaStore because of scoped storage. Older versions
        // write the file directly and then ask the media scanner to index it.
        if (Build.VERSION.SDK_INT >= 29) {
            final ContentResolver resolver = context.getContentResolver();
            // RELATIVE_PATH value such as Download/abc for dir "abc"; removeExisting adds the
            // trailing slash when matching.
            final String path = Environment.DIRECTORY_DOWNLOADS + "/" + dir;
            if (overwrite) {
                // Kind 19 makes removeExisting delete every entry with the same path and name
                // before the new entry is inserted.
                removeExisting(resolver, path, name, new DelegatingCallback(resolver,19));
            } else {
                final Uri[] refuse = new Uri[1];
                // Kind 18 only records the first match in refuse[0]. If a match exists, the
                // existing entry is kept and nothing is copied.
                removeExisting(resolver, path, name, new DelegatingCallback(refuse,18));
                if (refuse[0] != null) {
                    return;
                }
            }
            final ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(name));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
            // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are being
            // written.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            values.put(MediaStore.MediaColumns.SIZE, temp.length());
            final Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("创建下载文件失败");
            }
            boolean success = false;
            try (OutputStream output = resolver.openOutputStream(uri)) {
                if (output != null) {
                    copyFile(temp, output);
                    success = true;
                } else {
                    throw new IOException("打开下载文件失败");
                }
            } finally {
                // Pending is cleared even on failure, and the entry is then deleted if the copy
                // did not finish, so no half-written item stays behind.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                if (!success) {
                    resolver.delete(uri, null, null);
                }
            }
            return;
        }
        // Pre-29 path: writes straight into the public Downloads folder under dir.
        final File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        final File directory = new File(root, dir);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("创建保存目录失败");
        }
        final File target = new File(directory, name);
        // Without overwrite, an existing file is kept and the method returns quietly. With
        // overwrite, the file must be deletable or IOException is thrown.
        if (target.exists()) {
            if (!overwrite) {
                return;
            }
            if (!target.delete()) {
                throw new IOException("覆盖旧文件失败");
            }
        }
        try (OutputStream output = new FileOutputStream(target)) {
            copyFile(temp, output);
        }
        // Registers the new file with the media scanner; passing a null listener means completion
        // is not observed.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{target.getAbsolutePath()},
                new String[]{getMimeType(name)}, null);
    }

    /**
     * Queries MediaStore Downloads for entries whose relative path and display name match, then
     * records or deletes each one according to callback.kind.
     */
    public static void removeExisting(
            final ContentResolver resolver,
            final String dir,
            final String name,
            final DelegatingCallback callback
    ) {
        // Stored RELATIVE_PATH values end with a slash, so "Download/abc" is queried as
        // "Download/abc/".
        final String relativePath = dir.endsWith("/") ? dir : dir + "/";
        final String selection = MediaStore.MediaColumns.RELATIVE_PATH + "=? AND " + MediaStore.MediaColumns.DISPLAY_NAME + "=?";
        final String[] selectionArgs = {relativePath, name};
        try (Cursor cursor = resolver.query(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID},
                selection,
                selectionArgs,
                null
        )) {
            // A null cursor means the query did not run, so nothing is recorded or deleted.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                final long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                final Uri uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                // 18：只记录第一个已存在的条目；其他：删除已存在的条目
                switch (callback.kind) {
                    case 18:
                        Uri[] refuse = (Uri[]) callback.target;
                        if (refuse[0] == null) {
                            refuse[0] = uri;
                        }
                        break;
                    default:
                        ((ContentResolver) callback.target).delete(uri, null, null);
                }
            }
        } catch (Exception e) {
            // Query and delete failures are only logged, so saveToDownloads goes on to insert even
            // if old entries remain.
            Log.w("DownloadUtil", "query existing download failed: ".concat(name), e);
        }
    }

    /**
     * 复制文件内容
     */
    public static void copyFile(
            final File source,
            final OutputStream output
    ) throws IOException {
        // Only the input stream is closed here; the caller owns output and closes it, after this
        // flush.
        try (InputStream input = new FileInputStream(source)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        }
    }

    public static void scanMediaFile(
            final Context context,
            final String path
    ) {
        // A null context, an empty path, a missing path or a directory are all ignored silently.
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        final File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()},
                new String[]{getMimeType(file.getName())}, null);
    }

    public static String getMimeType(final String file) {
        final int dot = file.lastIndexOf('.');
        // The dot must exist and not be the last character. "a.PDF" looks up "pdf", while "a." or
        // "a" fall back to the generic binary type, as do unknown extensions.
        if (dot >= 0 && dot < file.length() - 1) {
            final String ext = file.substring(dot + 1).toLowerCase(Locale.US);
            final String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (!TextUtils.isEmpty(mime)) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    /**
     * 清洗文件名，避免非法字符导致文件创建失败
     */
    public static String sanitizeFileName(final String sign) {
        // Null, empty or whitespace-only input yields the default name.
        if (sign == null || sign.trim().isEmpty()) {
            return "download_file";
        }
        // Each of \ / : * ? " < > | is replaced with an underscore, so " a/b:c " becomes "a_b_c".
        final String name = sign.trim().replace("\\", "_")
                .replace("/", "_").replace(":", "_")
                .replace("*", "_").replace("?", "_").replace("\"", "_")
                .replace("<", "_").replace(">", "_").replace("|", "_");
        return name.isEmpty() ? "download_file" : name;
    }

    /**
     * 核心下载方法
     */
    public final DownloadResult downloadFile(
            final String url,
            final String dir,
            final String sign,
            final boolean overwrite,
            final DownloadCallback callback
    ) throws IOException {
        /*
         * 下载地址异常
         */
        if (url == null || url.isEmpty()) {
            DownloadCallback.runOnMain(new StatusRunnable(callback, 8));
            return null;
        }
        /*
         * 保存目录异常
         */
        final File directory = new File(dir);
        // Reports status 0 when the directory is missing and cannot be created. A path that exists
        // as a plain file passes this check and is caught by status 1 below.
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e("DownloadUtil", "mkdirs failed, path=" + directory.getAbsolutePath() + ", exists=" + directory.exists() + ", canWrite=" + directory.canWrite());
            DownloadCallback.runOnMain(new StatusRunnable(callback, 0));
            return null;
        }
        /*
         * 保存路径不是目录
         */
        if (!directory.isDirectory()) {
            DownloadCallback.runOnMain(new StatusRunnable(callback, 1));
            return null;
        }
        /*
         * 清洗文件名
         */
        final String name = sanitizeFileName(sign);
        /*
         * 构建目标文件
         */
        final File target = new File(directory, name);
        /*
         * 构建临时文件
         */
        final File temp = new File(directory, name + ".download");
        /*
         * 检查文件命名
         */
        if (target.exists()) {
            // Without overwrite, an existing target is returned as a success with its current
            // length, and no request is made.
            if (!overwrite) {
                return new DownloadResult(target, target.length(), name);
            }
            if (target.isDirectory()) {
                DownloadCallback.runOnMain(new StatusRunnable(callback, 2));
                return null;
            }
        }
        /*
         * 清理临时文件
         */
        if (temp.exists() && !temp.delete()) {
            // A leftover .download file from an earlier run must be removed first; if it cannot
            // be, status 3 stops the download.
            DownloadCallback.runOnMain(new StatusRunnable(callback, 3));
            return null;
        }
        /*
         * 配置链接
         */
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Referer", "https://reader.example");
        connection.setRequestProperty("User-Agent", "ExampleAppHttp/1.10.0");
        connection.setRequestMethod("GET");
        // 20-second connect and read timeouts. A stalled read throws SocketTimeoutException, an
        // IOException that DownloadTask reports as a failure.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        /*
         * 获取响应码
         */
        final int rsp_code = connection.getResponseCode();
        /*
         * 请求成功
         */
        if (rsp_code == HttpURLConnection.HTTP_OK) {
            /*
             * 获取文件大小
             */
            final long rsp_size = connection.getContentLength();
            /*
             * 下载异常
             */
            if (rsp_size <= 0) {
                // getContentLength gives -1 when the length is unknown, for example on chunked
                // responses. Such responses are rejected because the percentage below divides by
                // the total.
                DownloadCallback.runOnMain(new StatusRunnable(callback, 4));
                return null;
            }
            /*
             * 初始化输入流
             */
            inputStream = connection.getInputStream();
            /*
             * 初始化输出流
             */
            outputStream = new FileOutputStream(temp);
            /*
             * 初始化数据片段
             */
            byte[] buffer = new byte[8192];
            /*
             * 单次读取长度
             */
            int len;
            /*
             * 已下载字节数
             */
            long progress = 0;
            /*
             * 读取数据
             */
            while ((len = inputStream.read(buffer)) != -1) {
                /*
                 * 检查任务是否被取消
                 */
                if (cancelled) {
                    /*
                     * 响应取消状态
                     */
                    DownloadCallback.runOnMain(new StatusRunnable(callback, 5));
                    /*
                     * 清理下载缓存
                     */
                    if (temp.exists()) {
                        // Cancellation is only seen after a read returns, so a blocked read delays
                        // it. outputStream is left open here; release closes it afterwards.
                        temp.delete();
                    }
                    /*
                     * 停止下载任务
                     */
                    return null;
                }
                outputStream.write(buffer, 0, len);
                progress += len;
                // Example: 4096 of 10000 bytes gives 40. The long multiplication avoids int
                // overflow on large files. Progress is posted for every chunk, even when the
                // percent has not changed.
                final int percent = (int) (progress * 100L / rsp_size);
                DownloadCallback.runOnMain(new ResponseRunnable(callback, percent, progress, rsp_size));
            }
            /*
             * 刷新输出状态
             */
            outputStream.flush();
            /*
             * 关闭文件输出流
             */
            outputStream.close();
            /*
             * 重置输出流缓存标识
             */
            outputStream = null;
            /*
             * 删除旧的目标文件
             */
            if (target.exists() && !target.delete()) {
                // The old target is deleted only after the new data is complete on disk, so an
                // interrupted download leaves the previous file intact.
                DownloadCallback.runOnMain(new StatusRunnable(callback, 6));
                return null;
            }
            /*
             * 将临时缓存命名为目标文件名
             */
            if (!temp.renameTo(target)) {
                // Status 9 maps to StatusRunnable's default write-failure message; the finished
                // temp file is left in place.
                DownloadCallback.runOnMain(new StatusRunnable(callback, 9));
                return null;
            }
            /*
             * 返回处理结果
             */
            return new DownloadResult(target, rsp_size, name);
            /*
             * 请求失败
             */
        } else {
            // Any code other than 200, such as 206 or 404, ends as onFailure with that code and a
            // null result.
            DownloadCallback.runOnMain(new ResponseRunnable(callback, rsp_code));
        }
        /*
         * 请求异常
         */
        return null;
    }

    /**
     * 释放流与连接
     */
    public final void release() {
        // Each close has its own try, so one failure does not skip the others. The fields are
        // nulled afterwards, so a second release does nothing.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        inputStream = null;
        outputStream = null;
        connection = null;
    }

    /**
     * 启动下载任务（后台线程）
     */
    public final void startDownload(
            final String url,
            final String fileName,
            final String dir,
            final boolean overwrite,
            final DownloadCallback callback
    ) {
        // Resetting cancelled lets an instance that was cancelled earlier be reused. Two downloads
        // on one instance would share its connection and stream fields.
        cancelled = false;
        new Thread(new DownloadTask(this, url, fileName, dir, overwrite, callback)).start();
    }

    public final void startPublicDownload(
            final Context context,
            final String url,
            final String sign,
            final boolean overwrite,
            final DownloadCallback callback
    ) {
        cancelled = false;
        // Context-mode task; sign becomes the file name after sanitizing.
        new Thread(new DownloadTask(this, context, callback, url, sign, overwrite)).start();
    }
}
