/*
 * Saves bitmaps as full-quality JPEGs into the shared pictures album and reports the outcome on
 * the main thread. The batch path downloads each URL with downloadBitmap, writes it through
 * saveToGallery, counts the results and posts a ShareTask to mainHandler. The single-image path
 * keeps its context, bitmap and dialog in static fields set by startSave. saveBitmapToMediaStore
 * sets failureMessage and then signals resultHandler, so context must be set before it runs.
 */
package app.share2;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.async.BackgroundTask;
import app.dispatch.ShareTask;
import handler.MainHandler;
import app.ui.listener.FriendsBeanItem;
import app.util.StringUtil2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class PictureSaver {

    public PictureSaver() {
    }

    /**
     * Downloads run on the calling thread, so this must not be called on the main thread, where
     * Android rejects network access. Each URL counts once: an empty URL, a null decode, an empty
     * saved path or any exception is a failure.
     */
    public static void saveBitmapsBatch(
            Context context,
            ArrayList<String> imageUrls,
            ProgressDialog progressDialog,
            FriendsBeanItem friendsBeanItem) {

        int successCount = 0;
        int failCount = 0;
        ArrayList<String> savedPaths = new ArrayList<>();

        for (int i = 0; i < imageUrls.size(); i++) {
            String url = imageUrls.get(i);
            Bitmap bitmap = null;

            try {
    if (TextUtils.isEmpty(url)) {
        failCount++;
        continue;
    }

    bitmap = downloadBitmap(url);

    if (bitmap != null) {
        // The timestamp plus the one-based index keeps names distinct when two images finish in
        // the same millisecond.
        String fileName = "image_" +
                System.currentTimeMillis() +
                "_" + (i + 1) + ".jpg";

        String savedPath =
                saveToGallery(context, bitmap, fileName);

        if (TextUtils.isEmpty(savedPath)) {
            failCount++;
        } else {
            successCount++;
            savedPaths.add(savedPath);
        }

    } else {
        failCount++;
    }

} catch (Exception exception) {

    failCount++;

    Log.e(
            "PictureActivity",
            "批量保存网络图片失败: " + url,
            exception
    );

} finally {

    // Each bitmap is recycled as soon as its save attempt ends, so at most one decoded image is
    // held at a time.
    if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
    }
}
        }
        String resultText;
        // For example, three URLs with two saved give the mixed message with counts 2 and 1. An
        // empty URL list yields zero successes and so the failure message.
        if (successCount == 0) {
            resultText = "图片保存失败！";
        } else if (failCount == 0) {
            resultText = "图片保存成功！";
        } else {
            resultText = "成功保存" + successCount + "张图片，"
                    + failCount + "张图片保存失败";
        }
        postBatchResult(resultText, progressDialog, friendsBeanItem, savedPaths);
    }

    public static void postBatchResult(
            final String resultText,
            final ProgressDialog progressDialog,
            final FriendsBeanItem friendsBeanItem,
            final ArrayList<String> savedPaths) {

        // Posting to the main looper makes the ShareTask, which gets code 3 with the dialog, item,
        // saved paths and message, run on the main thread.
        mainHandler.post(new ShareTask(3, progressDialog, friendsBeanItem, savedPaths, resultText));
    }

    /**
     * Fetches one image with 20-second connect and read timeouts and caching off. A status outside
     * 200–299 throws IOException, and bytes that cannot be decoded return null.
     */
    public static Bitmap downloadBitmap(String imageUrl) throws IOException {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Referer", "https://app.example");
            connection.setRequestProperty("User-Agent", "MeiRiTingDuHttp/1.10.0");
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                throw new IOException("请求失败，响应码：" + responseCode);
            }

            try (InputStream inputStream = connection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } finally {
            // The connection is closed on both success and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String saveToGallery(Context context, Bitmap bitmap, String displayName) {
        // From API 29 the image goes through MediaStore under a relative Pictures path, and the
        // content URI is returned. Older versions write a file directly and return its absolute
        // path; null means failure in both cases.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            String relativePath = Environment.DIRECTORY_PICTURES + "/少年环球视野/";
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // IS_PENDING 1 hides the new row from other apps until the bytes are written.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            Uri uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
            );
            if (uri == null) {
                return null;
            }

            try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                if (outputStream == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("图片压缩失败");
                }
            } catch (Exception exception) {
                // A failed open or compress deletes the inserted row, so no empty entry is left in
                // the gallery.
                contentResolver.delete(uri, null, null);
                Log.e("PictureActivity", "写入系统相册失败: " + displayName, exception);
                return null;
            }
            try {
                // Clearing first makes the update change only the pending flag. A publish that
                // affects no row counts as failure, and the row is removed.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                int updatedRows = contentResolver.update(uri, values, null, null);
                if (updatedRows <= 0) {
                    throw new IOException("发布图片到媒体库失败");
                }
                return uri.toString();
            } catch (Exception exception) {
                contentResolver.delete(uri, null, null);
                Log.e("PictureActivity", "发布系统相册图片失败: " + displayName, exception);
                return null;
            }
        }

        File pictureDir = new File(
                Environment.getExternalStorageDirectory(),
                "Pictures/少年环球视野"
        );
        // Fails when the directory is missing and cannot be created.
        if (!pictureDir.exists() && !pictureDir.mkdirs()) {
            return null;
        }

        File outputFile = new File(pictureDir, displayName);
        try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile))) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("图片压缩失败");
            }
            // The scan broadcast asks the media scanner to index the file so it shows up in
            // gallery apps.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(outputFile));
            context.sendBroadcast(scanIntent);
            return outputFile.getAbsolutePath();
        } catch (Exception exception) {
            // A partly written file is deleted on any failure.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            Log.e("PictureActivity", "写入系统相册失败: " + displayName, exception);
            return null;
        }
    }

    /**
     * Writes a JPEG into the given directory, creating it if needed, and returns the path only
     * when a non-empty file results; otherwise it returns null.
     */
    public static String saveToSharedDir(Bitmap bitmap, File shareDir, String name) {
        if (!shareDir.exists() && !shareDir.mkdirs()) {
            return null;
        }
        File file = new File(shareDir, name);
        try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("图片压缩失败");
            }
            outputStream.flush();
            return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : null;
        } catch (Exception exception) {
            if (file.exists()) {
                file.delete();
            }
            Log.e("PictureActivity", "写入微信分享目录失败: " + file.getAbsolutePath(), exception);
            return null;
        }
    }

    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Bitmap yourBitmap;
    public static Context context;
    /**
     * Receives one message per single save, sent after failureMessage has been set to the success
     * or failure text.
     */
    public static final MainHandler resultHandler = new MainHandler(Looper.getMainLooper(), 1);
    public static ProgressDialog progressDialog;
    public static String failureMessage = "失败";
    public static int saveMode;

    /**
     * Stores the context and bitmap in the shared fields, shows an indeterminate progress dialog
     * and starts a new thread running BackgroundTask with kind 2; it returns at once.
     */
    public static void startSave(Context c, Bitmap bitmap) {
        context = c;
        yourBitmap=bitmap;
        saveMode = 3;
        progressDialog= ProgressDialog.show(c,
                "保存图片","图片正在保存中，请稍等...",true);
        new Thread(new BackgroundTask(2)).start();
    }

    /**
     * Requires context to be set beforehand. On success the update clears IS_PENDING and
     * DATE_EXPIRES. Every path, whether success, failed compress or exception, sets failureMessage
     * and then sends one message to resultHandler.
     */
    public static void saveBitmapToMediaStore(final Bitmap bit) {
        Pattern parser=StringUtil2.NUMBER_PATTERN;
        String display_name = System.currentTimeMillis() + ".jpg";
        System.currentTimeMillis();


        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/少年环球视野/");
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, display_name);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            boolean compressed;
            try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                compressed = bit.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }

            if (compressed) {
                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                contentResolver.update(uri, contentValues, null, null);

                failureMessage="图片保存成功！";
                resultHandler.sendMessage(resultHandler.obtainMessage());
            } else{
                failureMessage="图片保存失败！";
                resultHandler.sendMessage(resultHandler.obtainMessage());
            }
        } catch (Exception e) {
            // On an exception the inserted row is deleted only on API 30 and up, and only when
            // insert returned a URI.
            if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                contentResolver.delete(uri, null, null);
            }
            failureMessage="图片保存失败！";
            resultHandler.sendMessage(resultHandler.obtainMessage());
        }
    }

    /**
     * Uses mkdir, which creates only the last folder, so the Pictures folder must already exist.
     */
    public static void ensureAlbumDir() {

        File f = new File(Environment.getExternalStorageDirectory().getPath()
                + "/Pictures/少年环球视野/");
        if (!f.exists()) {
            f.mkdir();
        }
    }

}
