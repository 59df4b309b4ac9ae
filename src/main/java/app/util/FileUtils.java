/*
 * Wraps java.io.File and Android Context calls for deleting trees, choosing a writable app
 * directory, reading the version name and copying an asset into the cache. getStoragePath calls
 * ensureWritableDir on each candidate base, trying the external app-specific directory first and
 * the internal files directory second. The voice and root path helpers choose between the shared
 * external storage root and the app-specific external directory by API level. The methods share no
 * state.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.example.core.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具：路径拼接、递归/快速删除、权限检查，以及资源拷贝到缓存目录等。
 */
public class FileUtils {

    /**
     * 递归删除文件或目录
     *
     * @param delFile 要删除的文件或目录
     * @return 是否删除成功
     */
    public static boolean deleteRecursive(File delFile) {
        // A null or already absent target counts as success, so callers can delete without
        // checking first.
        if (delFile == null || !delFile.exists()) {
            return true;
        }
        
        boolean success = true;
        
        // 如果是目录，递归删除所有子项
        if (delFile.isDirectory()) {
            // list() returns null if the path is not a directory or an I/O error occurs; in that
            // case only the delete below is tried.
            String[] children = delFile.list();
            if (children != null) {
                for (String child : children) {
                    // Children are removed first because File.delete fails on a non-empty
                    // directory. A failed child leaves success false, and the parent delete then
                    // fails as well.
                    success &= deleteRecursive(new File(delFile, child));
                }
            }
        }
        
        // 删除文件或空目录
        return delFile.delete() && success;
    }

/**
 * Depth-first delete that never reports failure: entries are removed bottom-up, and every
 * exception is printed and swallowed. A null or empty path returns at once.
 */
public static void deleteQuietly(String delFilePath) {
        if(TextUtils.isEmpty(delFilePath)) return;
        try {
            File delFile = new File(delFilePath);
            if (delFile.isDirectory()) {
                File[] files = delFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteQuietly(files[i].getAbsolutePath());
                }
            }
            //判断非目录后直接删除文件
            if(!delFile.isDirectory()){
                delFile.delete();
            } else {
                // A directory is removed only if the recursion emptied it; otherwise it stays
                // without any signal.
                if (delFile.listFiles().length == 0) {
                    delFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验目录是否可创建并可写
     */
    public static boolean ensureWritableDir(File dir) {
        boolean ok;
        if (dir.exists()) {
            ok = dir.isDirectory() && dir.canWrite();
        } else {
            // mkdirs can return false when another thread or process created the directory first,
            // so the existence check below still accepts that case.
            ok = dir.mkdirs();
            if (!ok) {
                ok = dir.exists() && dir.isDirectory() && dir.canWrite();
            } else {
                ok = dir.isDirectory() && dir.canWrite();
            }
        }
        return ok;
    }

    /**
     * 获取用于文件存取的有效目录路径。
     * 说明：
     * - 优先使用外部私有目录（external files dir）；
     * - 如外部目录不可用或不可写，回退到内部 files 目录；仍不可用时返回空字符串。
     * 
     * @param context 上下文
     * @param subDir 子目录，必须非空
     */
    public static String getStoragePath(Context context, String subDir) {
        // A null context gives an empty string, the same value returned on every failure, so
        // callers must test for it.
        if (context == null) return "";

        // 规范化子目录
        String sub = subDir.trim();
        // Both slash kinds become the platform separator. For example, "\a\b" becomes "/a/b", and
        // the leading-separator loop then strips it to "a/b".
        sub = sub.replace("\\", File.separator).replace("/", File.separator);
        while (sub.startsWith(File.separator)) sub = sub.substring(1);
        while (sub.endsWith(File.separator)) sub = androidx.constraintlayout.core.motion.key.b_2.j(sub, 1, 0);
        // Any occurrence of two dots is rejected, including inside a name such as "a..b".
        if (sub.contains("..")) return ""; // 防止目录穿越

        // 首选目录：外部私有目录
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory then becomes the first choice.
        if (base == null) {
            base = context.getFilesDir();//回退到内部目录
        }
        if (base == null) return "";

        // An empty sub after normalizing means the base directory itself is checked and returned.
        if (!TextUtils.isEmpty(sub)) {
            base = new File(base, sub);
        }
        // When the external candidate cannot be made writable, the same relative sub is retried
        // under the internal files directory.
        if (!ensureWritableDir(base)) {
            // 回退内部目录
            base = context.getFilesDir();
            if (base == null) return "";
            if (!TextUtils.isEmpty(sub)) base = new File(base, sub);

            if (!ensureWritableDir(base)) return "";//不能写入就返回空了
        }

        // The trailing separator lets callers append a file name directly; for example, base
        // "/x/files" and sub "a" give "/x/files/a/".
        String resultPath = base.getAbsolutePath() + File.separator;//返回以分隔符结尾的目录路径
        return resultPath;
    }


    /**
     * 读取当前应用的版本号（versionName）。
     */
    public static String getAppVersion(Context context) {
        String result = "1.1.8";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            String versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            // A null or empty versionName keeps the built-in default, as does any exception from
            // the package lookup.
            if (versionName != null && !versionName.isEmpty()) {
                result = versionName;
            }
        } catch (Exception e) {
            // ignore and fallback
        }
        return result;
    }


    /**
     * 将 assets 文件拷贝到缓存目录并返回拷贝后的文件绝对路径。
     */
    public static String copyAssetToCache(Context context, String src, String fileName) {
        // The cache subdirectory is made with mkdir, which creates no parents. If src has several
        // levels whose parents are missing, opening the output fails and the IOException is caught
        // below.
        String path = context.getCacheDir() + "/" + src;
        File cacheFile = new File(path);
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }
        File file1 = new File(path, fileName);
        // The asset is opened as src/fileName inside the app's assets and streamed in 1024-byte
        // chunks, overwriting any earlier copy.
        try (InputStream inputStream = context.getAssets().open(src + "/" + fileName);
             FileOutputStream fileOutputStream = new FileOutputStream(file1)) {

            byte[] buffer = new byte[1024];

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
            inputStream.close();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even after a caught IOException, so the file may be missing or
        // partial.
        return file1.getAbsolutePath();
    }
    /**
     * 获取语音存储的缓存根目录路径。
     * 返回指向 `.../voice/` 的路径，作用域随 Android 版本调整。
     */
    public static String getVoicePath(BaseActivity act) {
        String path = android.os.Environment.getExternalStorageDirectory().getPath() + File.separator + "voice/";
        // API 29 and above use the app-specific external directory instead of the shared storage
        // root; both forms end in "voice/".
        if (Build.VERSION.SDK_INT >= 29) {
            path = act.getExternalFilesDir(null)//直接在关键函数里获取外部专有目录
                .getAbsolutePath() + File.separator + "voice/";
        }
        return path;
    }

    public static String getRootPath(BaseActivity act) {
        String path = android.os.Environment.getExternalStorageDirectory().getPath() + File.separator + "";
        // Same API 29 switch as getVoicePath; appending an empty string just leaves a trailing
        // separator.
        if (Build.VERSION.SDK_INT >= 29) {
            path = act.getExternalFilesDir(null)//直接在关键函数里获取外部专有目录
            .getAbsolutePath() + File.separator + "";
        }
        return path;
    }
}
