/*
 * A Runnable whose job is picked by the type given at construction. Type 0 does nothing, type 1
 * sweeps the executors held in ExecutorRegistry, and any other value saves a bitmap to the device
 * gallery through PictureSaver's static fields. The save path takes an album-folder route below
 * API 29 and a MediaStore route from API 29 on. It reports its outcome by writing
 * PictureSaver.failureMessage, and some paths also post a message to PictureSaver.resultHandler.
 */
package app.async;

import app.util.StringUtil2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import executor.ExecutorRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

import app.share2.PictureSaver;

public final class BackgroundTask implements Runnable {
    public final int type;

    public BackgroundTask(int i) {
        this.type = i;
    }

    private final void reset() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Type 0 is a no-op, which is what lets Defaults.emptyTask serve as a shared empty
            // runnable.
            case 0:
                return;
            case 1:
                // drop executors that were shut down, purge cancelled tasks from the rest
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(ExecutorRegistry.executors.keySet())) {
                    if (executor.isShutdown()) {
                        ExecutorRegistry.executors.remove(executor);
                        continue;
                    }
                    // Only executors that are still running are purged; purge drops cancelled
                    // tasks from that executor's queue.
                    executor.purge();
                }
                return;
            default:
                Context context = PictureSaver.context;
                try {
                    if (!TextUtils.isEmpty(null)) {
                        Bitmap decodeStream;
                        if (PictureSaver.saveMode == 1) {
                            InputStream stream = new URL(null).openStream();
                            decodeStream = BitmapFactory.decodeStream(stream);
                            stream.close();
                        } else {
                            Pattern pattern = StringUtil2.PATTERN;
                            byte[] bytes = Base64.decode("", 0);
                            decodeStream = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                        if (decodeStream == null) {
                            PictureSaver.failureMessage = "图片保存失败！";
                            Handler handler = PictureSaver.resultHandler;
                            handler.sendMessage(handler.obtainMessage());
                            return;
                        }
                        if (Build.VERSION.SDK_INT < 29) {
                            saveToAlbum(context, decodeStream);
                            return;
                        }
                        PictureSaver.saveBitmapToMediaStore(decodeStream);
                    } else if (PictureSaver.yourBitmap != null) {
                        // Below API 29, saveToAlbum writes the file and posts the result itself,
                        // so the method returns before the success text at the end is set.
                        if (Build.VERSION.SDK_INT < 29) {
                            saveToAlbum(context, PictureSaver.yourBitmap);
                            return;
                        }
                        // From API 29 on, the bitmap goes through the MediaStore helper and
                        // control then falls through to set the success text.
                        PictureSaver.saveBitmapToMediaStore(PictureSaver.yourBitmap);
                    }
                    PictureSaver.failureMessage = "图片保存成功！";
                    return;
                } catch (IOException e) {
                    PictureSaver.failureMessage = "图片保存失败！";
                    e.printStackTrace();
                    return;
                } catch (Exception e2) {
                    PictureSaver.failureMessage = "图片保存失败！";
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /** Below API 29: saves into the album folder and reports the result as the MediaStore path does. */
    private static void saveToAlbum(Context context, Bitmap bitmap) {
        PictureSaver.ensureAlbumDir();
        // The file name is the current time in milliseconds followed by ".jpg".
        String saved = PictureSaver.saveToGallery(context, bitmap, System.currentTimeMillis() + ".jpg");
        // A non-null return from saveToGallery counts as success, and null counts as failure.
        PictureSaver.failureMessage = saved != null ? "图片保存成功！" : "图片保存失败！";
        Handler handler = PictureSaver.resultHandler;
        // obtainMessage on the handler sets that handler as the target, so sendMessage delivers it
        // on the handler's own thread.
        handler.sendMessage(handler.obtainMessage());
    }

    @Override
    public String toString() {
        // Type 0 reports itself as "EmptyRunnable", and every other type falls back to Object's
        // default text.
        switch (this.type) {
            case 0:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
