/*
 * Implements ReLinker's library installer by searching the app's base APK and then each split APK
 * for the mapped native library, copying the first match to the destination file. Within each APK
 * the ABIs are tried in the order given, so the caller's ABI order decides which build is taken.
 * APKs that are missing, not plain files or unreadable are skipped. If no APK yields the library,
 * a MissingLibraryException is thrown. The copy helper replaces any existing file and leaves the
 * result readable and executable by every user.
 */
package loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.getkeepsafe.relinker.MissingLibraryException;
import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ReLinker's ApkLibraryInstaller under its renamed name: copies a native library out of the
 * app's APK (or its splits), from the first ABI directory that holds it, to the destination file.
 */
public class LoadTracker implements ReLinker.LibraryInstaller {
    @Override
    public void installLibrary(Context context, String[] abis, String mappedLibraryName, File destination,
            ReLinkerInstance instance) {
        ApplicationInfo info = context.getApplicationInfo();
        ArrayList<String> apks = new ArrayList<>();
        // The base APK goes first, so it wins over a split that holds the same entry.
        apks.add(info.sourceDir);
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                apks.add(split);
            }
        }
        for (String apk : apks) {
            if (apk == null || !new File(apk).isFile()) {
                continue;
            }
            // try-with-resources closes each archive, also on the early return after a copy.
            try (ZipFile zip = new ZipFile(apk)) {
                for (String abi : abis) {
                    // For example, abi "arm64-v8a" and library "libfoo.so" give the entry
                    // "lib/arm64-v8a/libfoo.so".
                    ZipEntry entry = zip.getEntry("lib/" + abi + "/" + mappedLibraryName);
                    if (entry != null) {
                        copy(zip, entry, destination);
                        return;
                    }
                }
            } catch (IOException e) {
                // An unreadable APK is skipped; the next one may hold the library.
            }
        }
        // Reached when no APK had an entry for any ABI, or when every APK that had one failed to
        // open or copy, since copy errors are caught like read errors.
        throw new MissingLibraryException(mappedLibraryName, abis, new String[0]);
    }

    private static void copy(ZipFile zip, ZipEntry entry, File destination) throws IOException {
        // A stale file is removed first; if it cannot be deleted, the IOException makes the caller
        // move on to the next APK.
        if (destination.exists() && !destination.delete()) {
            throw new IOException("Cannot replace " + destination);
        }
        try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // ownerOnly false grants read and execute to all users, while setWritable(true) keeps
        // write access for the owner only.
        destination.setReadable(true, false);
        destination.setExecutable(true, false);
        destination.setWritable(true);
    }
}
