// Stand-in for FFmpegKit's FFmpegKitConfig (library retired, not served): this build has no native
// ffmpeg, so there is never a running ffmpeg execution to cancel.
package com.arthenica.ffmpegkit;

public final class FFmpegKitConfig {

    private FFmpegKitConfig() {
    }

    /** Cancels the ffmpeg execution with this id (0 = all); nothing runs natively here. */
    public static void nativeFFmpegCancel(long executionId) {
    }
}
