package json;

import com.google.gson.Gson;
import com.google.gson.InstanceCreator;

/**
 * First try when an object of rawType is made: an InstanceCreator registered for the type builds
 * it. construct() answers null when none is registered, and the caller goes on with the
 * no-argument constructor or allocation.
 */
public final class DelegatingConstructor {
    public final ConstructorRegistry registry;
    public final Gson gson;
    public final Class<?> rawType;

    public DelegatingConstructor(ConstructorRegistry registry, Gson gson, Class<?> rawType) {
        this.registry = registry;
        this.gson = gson;
        this.rawType = rawType;
    }

    public Object construct() {
        InstanceCreator<?> creator = registry != null ? registry.creatorFor(rawType) : null;
        return creator != null ? creator.createInstance(rawType) : null;
    }
}
