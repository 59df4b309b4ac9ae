/*
 * Builds a zip archive from a list of files and folders. zipFiles opens the output stream and
 * walks the list, addToZip writes each file or recurses into each folder, and uniqueEntryName
 * renames clashing entry paths by adding a counter. One name list is shared across the whole run,
 * so each path appears once in the archive. An exception from any entry aborts the run and deletes
 * the partial output file.
 */
package app.share2;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {

    /**
     * 动态压缩多个文件/文件夹
     * @param files    要压缩的文件列表（可以是文件或文件夹）
     * @param zipFile  输出的Zip文件路径
     * @return         压缩是否成功
     */
    public static boolean zipFiles(ArrayList<File> files, File zipFile) {
        // An empty list returns false before any file is touched. Missing files are skipped with a
        // warning and still count as success, even if none of them exist.
        if (files.isEmpty()) return false;

        File parent = zipFile.getParentFile();
        // Missing parent folders are created; if that fails, nothing is written.
        if (!parent.exists() && !parent.mkdirs()) {
            return false;
        }

        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            // 设置压缩级别 0-9，0=不压缩，9=最大压缩，默认6
            zos.setLevel(6);

            ArrayList<String> pathListInZip = new ArrayList<>();
            for (File file : files) {
                if (!file.exists()) {
                    Log.w("ZipCompressor", "文件不存在，跳过：" + file.getAbsolutePath());
                    continue;
                }
                // Each top-level item is named by its bare file name. For example, a/x.txt and
                // b/x.txt become x.txt and x(1).txt.
                addToZip(file, file.getName(), zos, pathListInZip);
            }

            Log.i("ZipCompressor", "压缩成功：" + zipFile.getAbsolutePath());
            return true;

        } catch (Exception e) {
            Log.e("ZipCompressor", "压缩失败", e);
            // The partial file is deleted on any failure; if the delete itself fails, that is only
            // logged.
            if (zipFile.exists() && !zipFile.delete()) {
                Log.w("ZipCompressor", "删除损坏的 Zip 文件失败：" + zipFile.getAbsolutePath());
            }
            return false;

        } finally {
            // finish and close run whatever happened above, and close still runs when finish
            // throws. Their errors are only logged and cannot turn an earlier true into false.
            if (zos != null) {
                try {
                    zos.finish();
                } catch (IOException e) {
                    Log.e("ZipCompressor", "ZipOutputStream finish 失败", e);
                } finally {
                    try {
                        zos.close();
                    } catch (IOException e) {
                        Log.e("ZipCompressor", "ZipOutputStream 关闭失败", e);
                    }
                }
            }
        }
    }


    /**
     * A directory adds a STORED, zero-length entry ending in '/', then recurses using its unique
     * path as prefix. A file is read twice: first for size and CRC32, then for the DEFLATED data.
     * Each chosen path is appended to zipEntryPathList before writing, so later names see it.
     */
    public static void addToZip(File file, String entryPath, ZipOutputStream zos, ArrayList<String> zipEntryPathList) throws IOException {
        if (file.isDirectory()) {
            String path = entryPath;
            if (!path.endsWith("/")) {
                path += "/";
            }
            path = uniqueEntryName(path, zipEntryPathList);
            zipEntryPathList.add(path);

            ZipEntry entry = new ZipEntry(path);
            // A STORED entry needs size, compressed size and CRC set before putNextEntry, hence
            // the explicit zeros for an empty folder entry.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(0);
            entry.setCompressedSize(0);
            entry.setCrc(0);

            zos.putNextEntry(entry);
            zos.closeEntry();

            // listFiles returns null when the folder cannot be listed; its children are then
            // skipped and only the folder entry remains.
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    // Children use the possibly renamed parent path, so a folder renamed to
                    // dir(1)/ carries that name into all its contents.
                    addToZip(subFile, path + subFile.getName(), zos, zipEntryPathList);
                }
            }
        } else {

            String path = uniqueEntryName(entryPath, zipEntryPathList);
            zipEntryPathList.add(path);

            // Size comes from file.length() and the CRC from a full read, both taken before
            // anything is written; the content is read again below.
            long fileSize = file.length();
            long crc32Value;
            CRC32 crc32 = new CRC32();

            try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file), 8192)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = bis.read(buffer)) != -1) {
                    crc32.update(buffer, 0, count);
                }
                crc32Value = crc32.getValue();
            }

            ZipEntry entry = new ZipEntry(path);
            entry.setSize(fileSize);
            entry.setCrc(crc32Value);
            entry.setMethod(ZipEntry.DEFLATED);

            zos.putNextEntry(entry);

            try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file), 8192)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = bis.read(buffer)) != -1) {
                    zos.write(buffer, 0, count);
                }
                zos.flush();
            } finally {
                // closeEntry runs even when copying fails; the IOException still propagates to
                // zipFiles, which deletes the archive.
                zos.closeEntry();
            }

            Log.d("ZipCompressor", "添加文件到 Zip：" + file.getAbsolutePath() + " -> " + path);
        }
    }

    /**
     * Returns the name unchanged when it is unused. Otherwise it inserts (n) before the extension,
     * or before the trailing slash for folders, trying n = 1, 2, ... until a name is free.
     * Examples: a.txt becomes a(1).txt, or a(2).txt if that is taken; docs/ becomes docs(1)/;
     * README becomes README(1). The caller must add the result to the list itself.
     */
    public static String uniqueEntryName(String originalName, ArrayList<String> entryNameList) {

        if (!entryNameList.contains(originalName)) {
            return originalName;
        }

        // The last dot anywhere in the path marks where the extension starts, but the
        // trailing-slash case is checked first and takes priority.
        int suffixIndex = originalName.lastIndexOf('.');
        String baseName;
        String extension;

        if (originalName.endsWith("/")) {
            baseName = originalName.substring(0, originalName.length() - 1);
            extension = "/";
        } else if (suffixIndex == -1) {
            baseName = originalName;
            extension = "";
        } else {
            baseName = originalName.substring(0, suffixIndex);
            extension = originalName.substring(suffixIndex);
        }

        int counter = 1;
        String result;

        do {
            result = baseName + String.format("(%d)", counter) + extension;
            counter++;
        } while (entryNameList.contains(result));

        return result;
    }
}
