package app.config;

/** Return code of an audio conversion run (0 = success, like a process exit code). */
public final class ConfigItem {
    public final int code;

    public ConfigItem(int code) {
        this.code = code;
    }
}
