// Stand-in for Alipay SDK's local web-pay resource package (SDK not served; the app's files name it
// localpay.LocalWebPayManager): no local package is installed, so it is never enabled and every
// page resource comes from the network.
package localpay;

import java.util.HashMap;
import java.util.Map;

public class LocalWebPayManager {

    /** Holder of the single manager. */
    public static final class Holder {
        public static final LocalWebPayManager INSTANCE = new LocalWebPayManager();

        private Holder() {
        }
    }

    /** Page URL (without query) to file path under {@link #rootPath}. */
    public final Map<String, String> fileMap = new HashMap<>();
    public String rootPath = "";

    public boolean isEnabled() {
        return !fileMap.isEmpty() && !rootPath.isEmpty();
    }
}
