// Stand-in for PictureSelector's SelectorProviders (library not served; the app's files name it
// selector.SelectorConfigManager): the open selection requests, newest last.
package selector;

import java.util.ArrayList;
import java.util.List;

public class SelectorConfigManager {

    private static final SelectorConfigManager INSTANCE = new SelectorConfigManager();

    public final List<SelectionConfig> configs = new ArrayList<>();

    public static SelectorConfigManager getInstance() {
        return INSTANCE;
    }

    /** The newest request, or null. */
    public synchronized SelectionConfig current() {
        return configs.isEmpty() ? null : configs.get(configs.size() - 1);
    }

    public synchronized void remove(SelectionConfig config) {
        configs.remove(config);
    }
}
