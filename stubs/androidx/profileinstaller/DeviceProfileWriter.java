// Stand-in for androidx.profileinstaller's DeviceProfileWriter (library not in this build): it would
// write an app's baseline profile; here only its result reporting exists, and nothing is written.
package androidx.profileinstaller;

public class DeviceProfileWriter {

    /** Hears the outcome codes of profile installation. */
    public interface DiagnosticsCallback {
        void onResultReceived(int code, Object data);
    }

    private final DiagnosticsCallback diagnostics;

    public DeviceProfileWriter(DiagnosticsCallback diagnostics) {
        this.diagnostics = diagnostics;
    }

    /** Reports one result code (and its data) to the writer's callback. */
    public static void b(DeviceProfileWriter writer, int code, Object data) {
        if (writer.diagnostics != null) writer.diagnostics.onResultReceived(code, data);
    }
}
