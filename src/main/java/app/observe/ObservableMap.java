package app.observe;

import java.util.LinkedHashMap;

/**
 * A map that reports every put and remove to its {@link #observer} as a {@link MapChange}
 * (nothing is reported while observer is null).
 */
public class ObservableMap<K, V> extends LinkedHashMap<K, V> {

    /** Receives the changes of an ObservableMap. */
    public interface Observer {
        void onChange(MapChange change);
    }

    public Observer observer;

    public ObservableMap() {
    }

    public ObservableMap(Observer observer) {
        this.observer = observer;
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        notifyChange(key, old, value);
        return old;
    }

    @Override
    public V remove(Object key) {
        boolean had = containsKey(key);
        V old = super.remove(key);
        if (had) {
            notifyChange(key, old, null);
        }
        return old;
    }

    private void notifyChange(Object key, Object oldValue, Object newValue) {
        Observer current = observer;
        if (current != null) {
            current.onChange(new MapChange(this, key, oldValue, newValue));
        }
    }
}
