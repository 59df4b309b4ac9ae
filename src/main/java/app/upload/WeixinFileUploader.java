package app.upload;

import java.io.File;
import java.util.List;

/**
 * Files to hand to a sender one by one, run off the main thread by DispatchTask type 1 (which
 * reports a failure instead of throwing it).
 */
public final class WeixinFileUploader {
    /** Sends one file. */
    public interface Sender {
        void send(File file) throws Exception;
    }

    public final List<File> files;
    public final Sender sender;

    public WeixinFileUploader(List<File> files, Sender sender) {
        this.files = files;
        this.sender = sender;
    }

    /** Sends every file that still exists, in order; the first failure stops the run. */
    public static void uploadFiles(WeixinFileUploader uploader) throws Exception {
        for (File file : uploader.files) {
            if (file != null && file.exists()) {
                uploader.sender.send(file);
            }
        }
    }
}
