/*
 * Unpacks a zip archive entry by entry into a target directory, streaming each file through one
 * reused 8 KB buffer. Any entry whose resolved path falls outside the target stops extraction with
 * an IOException.
 */
package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip archives.
 */
public final class ZipUtil {
    private ZipUtil() {
    }

    /**
     * Unpacks the zip archive into destDir (created when missing). Entries that would land outside
     * destDir are refused.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.isDirectory() && !dest.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        // The trailing separator makes the prefix check exact: for a target /data/out, an entry
        // resolving to /data/outside would otherwise pass startsWith.
        String destPath = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // The canonical path resolves ".." parts, so an entry named "../x" is refused
                // before any file is written for it.
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                // Parents are created here because an archive may list a file without listing its
                // folder first.
                if (parent != null && !parent.isDirectory()) {
                    parent.mkdirs();
                }
                try (FileOutputStream os = new FileOutputStream(out)) {
                    int n;
                    // The stream reads only the current entry and returns -1 at its end, so each
                    // file gets just its own bytes.
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
