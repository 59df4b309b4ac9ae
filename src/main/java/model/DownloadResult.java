package model;

import java.io.File;

/** A finished download: the saved file, its size in bytes and the file name. */
public final class DownloadResult {
    public final File file;
    public final long size;
    public final String fileName;

    public DownloadResult(File file, long size, String fileName) {
        this.file = file;
        this.size = size;
        this.fileName = fileName;
    }
}
