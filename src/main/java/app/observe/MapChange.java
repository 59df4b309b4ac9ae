package app.observe;

/** One change of an {@link ObservableMap}: the key and its value before and after. */
public final class MapChange {
    public final Object map;
    public final Object key;
    public final Object oldValue;
    public final Object newValue;

    public MapChange(Object map, Object key, Object oldValue, Object newValue) {
        this.map = map;
        this.key = key;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /** True when the key was removed (no value after the change). */
    public boolean isRemoval() {
        return newValue == null;
    }
}
