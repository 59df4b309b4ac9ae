package app.loader;

import android.util.Log;

import app.config.ConfigItem;

/**
 * Runs an FFmpeg command line (the audio speed adjustment of AccurateAudioAdjuster). Stand-in:
 * the FFmpeg library is not part of this build, so no command runs and every run ends with a
 * non-zero return code; callers then keep the original audio.
 */
public final class ConfigLoader {
    /** Return code of this run; never 0 here. */
    public final ConfigItem returnCode;
    public final String command;

    private ConfigLoader(String command, ConfigItem returnCode) {
        this.command = command;
        this.returnCode = returnCode;
    }

    public static ConfigLoader execute(String command) {
        Log.w("ConfigLoader", "FFmpeg is not available; not run: " + command);
        return new ConfigLoader(command, new ConfigItem(1));
    }
}
