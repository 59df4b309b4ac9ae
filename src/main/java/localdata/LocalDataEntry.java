package localdata;

/**
 * One downloaded local data package: the directory its archive is downloaded and unpacked into,
 * the directory the unpacked data is moved to once its hash checks out, the tag its errors are
 * reported under, and whether an update of it is running.
 */
public class LocalDataEntry {
    public String extractDir;
    public String targetDir;
    public String tag;
    /** True while a download or unpack of this entry runs; cleared when it ends either way. */
    public volatile boolean busy;

    public LocalDataEntry(String tag, String extractDir, String targetDir) {
        this.tag = tag;
        this.extractDir = extractDir;
        this.targetDir = targetDir;
    }
}
