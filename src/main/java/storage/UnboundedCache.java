package storage;

import java.util.HashMap;

/** A cache without a size limit: entries stay until clear(). */
public class UnboundedCache extends HashMap<Object, Object> {
}
