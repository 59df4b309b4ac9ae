package json.constructor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.InstanceCreator;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

/**
 * Makes the instances the container and reflective adapters fill: through an InstanceCreator
 * registered for the type in creators, else the type's no-argument constructor, else the usual
 * collection and map classes, else without a constructor. filters hold ReflectionAccessFilters
 * (other entries are ignored).
 */
public class InstanceConstructor {
    private final ConstructorConstructor delegate;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public InstanceConstructor(Map creators, List filters) {
        List<ReflectionAccessFilter> accessFilters = new ArrayList<>();
        for (Object filter : filters) {
            if (filter instanceof ReflectionAccessFilter) {
                accessFilters.add((ReflectionAccessFilter) filter);
            }
        }
        this.delegate = new ConstructorConstructor((Map<Type, InstanceCreator<?>>) creators, true, accessFilters);
    }

    public <T> ObjectConstructor<T> get(TypeToken<T> type) {
        return delegate.get(type);
    }
}
