// Stand-in for PictureSelector's PictureSelectorSupporterActivity (library not served): instead of
// the library's own gallery it opens the system picker for the newest selection request, copies
// the picked files into the app's cache (so callers get plain file paths), and hands them as
// LocalMedia to the request's callback. A crop request gets the picture cut to its aspect ratio
// around the centre (the crop page's starting frame), with no page to move the frame.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import selector.SelectionConfig;
import selector.SelectorConfigManager;

/**
 * Takes the newest selection request once in onCreate and opens the system chooser only on a fresh
 * start, not after a restore. Picked items are copied on a background thread, then delivered on
 * the UI thread. Every exit path, whether cancel, no chooser or delivery, goes through close,
 * which removes the request from the manager before finishing.
 */
public class PictureSelectorSupporterActivity extends Activity {

    private static final String TAG = "PictureSelectorSupport";
    private static final int REQUEST_PICK = 0x5053;

    private SelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = SelectorConfigManager.getInstance().current();
        if (config == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            openSystemPicker();
        }
    }

    private void openSystemPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeFilter(config.mode));
        boolean single = config.isSingleSelection || config.selectionMode == 1 || config.maxSelectNum <= 1;
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        try {
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的图片选择器", Toast.LENGTH_SHORT).show();
            close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            close();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // The system chooser cannot cap the count, so picks beyond maxSelectNum (at least 1) are
        // dropped from the end afterwards, whereas the library's own gallery refuses selections
        // past the limit.
        int max = Math.max(1, config.maxSelectNum);
        while (uris.size() > max) uris.remove(uris.size() - 1);
        final SelectionConfig request = config;
        new Thread(() -> {
            final ArrayList<LocalMedia> media = new ArrayList<>();
            for (Uri uri : uris) {
                LocalMedia m = toLocalMedia(uri, request);
                if (m != null) media.add(m);
            }
            runOnUiThread(() -> deliver(request, media));
        }, "picture-selector-copy").start();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(SelectionConfig request, ArrayList<LocalMedia> media) {
        if (media.size() < request.minSelectNum) {
            Toast.makeText(this, "至少选择" + request.minSelectNum + "个文件", Toast.LENGTH_SHORT).show();
        } else if (request.resultCallback != null) {
            request.resultCallback.onPermissionResult((ArrayList) media);
        }
        close();
    }

    private void close() {
        SelectorConfigManager.getInstance().remove(config);
        finish();
    }

    /** Copies one picked item into the cache and describes it; null when it cannot be read. */
    private LocalMedia toLocalMedia(Uri uri, SelectionConfig request) {
        ContentResolver resolver = getContentResolver();
        String name = displayName(resolver, uri);
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File copy = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
        LocalMedia m = new LocalMedia();
        m.c = uri.toString();
        m.d = copy.getAbsolutePath();
        m.j = copy.getAbsolutePath();
        m.p = resolver.getType(uri);
        m.aa = copy.length();
        m.ae = name;
        m.q = request.mode;
        if (request.cropOffset != null) {
            m.g = crop(copy, request.cropOffset.offsetX, request.cropOffset.offsetY);
            m.m = true;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getAbsolutePath(), bounds);
        m.t = Math.max(0, bounds.outWidth);
        m.u = Math.max(0, bounds.outHeight);
        return m;
    }

    /** Cuts the picture to width : height around its centre; the source path when it cannot be read. */
    private static String crop(File source, float width, float height) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null || width <= 0 || height <= 0) return source.getAbsolutePath();
        int w = bitmap.getWidth();
        int h = Math.round(w * height / width);
        if (h > bitmap.getHeight()) {
            h = bitmap.getHeight();
            w = Math.round(h * width / height);
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        File out = new File(source.getParentFile(), "crop_" + source.getName() + ".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            Log.w(TAG, "cannot crop " + source, e);
            return source.getAbsolutePath();
        }
        return out.getAbsolutePath();
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (Exception ignored) {
            // fall back to the last path segment
        }
        if (TextUtils.isEmpty(name)) name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "media";
        return name.replace('/', '_');
    }

    private static String mimeFilter(int mode) {
        switch (mode) {
            case 2:
                return "video/*";
            case 3:
                return "audio/*";
            case 0:
                return "*/*";
            default:
                return "image/*";
        }
    }
}
