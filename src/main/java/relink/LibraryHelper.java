package relink;

import android.os.Build;

import com.getkeepsafe.relinker.ReLinker;

/**
 * ReLinker's SystemLibraryLoader under its renamed name: loads native libraries through
 * System.loadLibrary / System.load. {@link #kind} is the id it was built with (17).
 */
public class LibraryHelper implements ReLinker.LibraryLoader {
    public final int kind;

    public LibraryHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void loadLibrary(String libraryName) {
        System.loadLibrary(libraryName);
    }

    @Override
    public void loadPath(String libraryPath) {
        System.load(libraryPath);
    }

    @Override
    public String mapLibraryName(String libraryName) {
        // "foo" -> "libfoo.so"; a name already mapped stays as it is.
        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            return libraryName;
        }
        return System.mapLibraryName(libraryName);
    }

    @Override
    public String unmapLibraryName(String mappedLibraryName) {
        return mappedLibraryName.substring(3, mappedLibraryName.length() - 3);
    }

    @Override
    public String[] supportedAbis() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS : new String[] {Build.CPU_ABI};
    }
}
