/*
 * Builds and caches one process-wide Gson instance. getGson creates it lazily from
 * createGsonBuilder, using double-checked locking on the class, so only the first caller pays the
 * build cost and later callers just read the volatile field. The builder combines the shared
 * number strategy, a fixed set of scalar, container, reflective and org.json adapter factories,
 * and then whatever factories sit in typeAdapterFactories. Because the result is cached, entries
 * added to the static lists after the first getGson call have no effect unless gson is set back to
 * null.
 */
package json.config;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;

import json.adapter.BigDecimalTypeAdapter;
import json.adapter.BooleanTypeAdapter;
import json.adapter.DoubleTypeAdapter;
import json.adapter.FloatTypeAdapter;
import json.adapter.IntegerTypeAdapter;
import json.adapter.JsonArrayTypeAdapter;
import json.adapter.JsonObjectTypeAdapter;
import json.adapter.LongTypeAdapter;
import json.adapter.StringTypeAdapter;
import json.constructor.InstanceConstructor;
import json.factory.ContainerAdapterFactory;
import json.factory.ReflectiveAdapterFactory;
import json.number.DefaultNumberStrategy;

import callback.CancelAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GsonProvider {
    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built Gson published
     * inside the synchronized block.
     */
    public static volatile Gson gson;
    /**
     * Both adapterMap and extraFactories are handed to the InstanceConstructor that each
     * createGsonBuilder call makes. Raw types mean nothing checks what callers put in them.
     */
    public static final HashMap adapterMap = new HashMap(0);
    /**
     * Registered after the built-in factories. Each entry must be a TypeAdapterFactory, or the
     * loop in createGsonBuilder throws ClassCastException.
     */
    public static final ArrayList typeAdapterFactories = new ArrayList();
    public static final ArrayList extraFactories = new ArrayList();
    public static final DefaultNumberStrategy numberStrategy = new DefaultNumberStrategy();
    public static CancelAction cancelAction;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonProvider.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // building and publishing their own Gson.
                if (gson == null) {
                    gson = createGsonBuilder().create();
                }
            }
        }
        return gson;
    }

    public static GsonBuilder createGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // One constructor object is shared by both ContainerAdapterFactory instances and the
        // reflective factory, so all three resolve instances from the same adapterMap and
        // extraFactories.
        InstanceConstructor constructorFactory = new InstanceConstructor(adapterMap, extraFactories);
        DefaultNumberStrategy strategy = numberStrategy;
        if (strategy != null) {
            // Sets how JSON numbers are converted when the target type is Object, for example a
            // value inside an untyped Map.
            gsonBuilder.setObjectToNumberStrategy(strategy);
        }
        // GsonBuilder consults factories registered later before earlier ones. So the JSONArray
        // and JSONObject factories, and then ContainerAdapterFactory mode 1, are asked before the
        // reflective factory, which is asked before mode 0. The two-class newFactory calls match
        // both the primitive and the boxed type.
        gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalTypeAdapter()))
                .registerTypeAdapterFactory(new ContainerAdapterFactory(constructorFactory, 0))
                .registerTypeAdapterFactory(new ReflectiveAdapterFactory(constructorFactory, FieldNamingPolicy.IDENTITY, Excluder.DEFAULT))
                .registerTypeAdapterFactory(new ContainerAdapterFactory(constructorFactory, 1))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(JSONObject.class, new JsonObjectTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(JSONArray.class, new JsonArrayTypeAdapter()));
        // Caller-supplied factories are registered last, so they are consulted ahead of every
        // built-in factory above.
        for (TypeAdapterFactory factory : (ArrayList<TypeAdapterFactory>) typeAdapterFactories) {
            gsonBuilder.registerTypeAdapterFactory(factory);
        }
        // Returns the builder rather than a Gson, so a caller can change settings before calling
        // create().
        return gsonBuilder;
    }
}
