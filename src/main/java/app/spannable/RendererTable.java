/*
 * Holds entries for lookup. The registry constructor takes an unmodifiable copy of the registry's
 * map, while the map constructor keeps the given map as is.
 */
package app.spannable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RendererTable {

    public final Map entries;

    public RendererTable(VisitorRegistry visitorRegistry) {

        this.entries = Collections.unmodifiableMap(new HashMap(visitorRegistry.entries));
    }

    public RendererTable(Map map) {
        this.entries = map;
    }
}
