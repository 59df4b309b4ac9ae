package json;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import json.constructor.InstanceConstructor;

/**
 * The instance constructor (gson's ConstructorConstructor) under the name some callers give it,
 * with the registered InstanceCreators readable by type.
 */
public class ConstructorRegistry extends InstanceConstructor {
    private final Map<?, ?> creators;

    @SuppressWarnings("rawtypes")
    public ConstructorRegistry(Map creators, List filters) {
        super(creators, filters);
        this.creators = creators;
    }

    /** The InstanceCreator registered for the type, or null. */
    public InstanceCreator<?> creatorFor(Type type) {
        Object creator = creators.get(type);
        return creator instanceof InstanceCreator ? (InstanceCreator<?>) creator : null;
    }
}
