package app.gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import com.google.gson.JsonIOException;
import com.google.gson.internal.UnsafeAllocator;

/**
 * The instance makers Gson's ConstructorConstructor uses, as static calls: t(constructor) calls a
 * no-argument constructor, f(class) allocates an instance without running any constructor.
 */
public final class ConstructorConstructor {
    private ConstructorConstructor() {
    }

    /** Calls the no-argument constructor; failures become JsonIOException / RuntimeException. */
    public static Object t(Constructor<?> constructor) {
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + constructor
                    + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + constructor
                    + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new JsonIOException("Unable to invoke no-args constructor " + constructor, e);
        }
    }

    /** Allocates an instance of type without calling a constructor. */
    public static Object f(Class<?> type) {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a"
                    + " no-args constructor may fix this problem.", e);
        }
    }
}
