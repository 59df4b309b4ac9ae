/*
 * A raw HashMap subclass adding nothing beyond a no-argument constructor.
 */
package mine;

import java.util.HashMap;

public final class ParamMap extends HashMap {
    public ParamMap() {
        super();
    }
}
