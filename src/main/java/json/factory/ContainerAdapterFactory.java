/*
 * Builds lenient Gson adapters for either collections or maps, fixed per factory by kind. create
 * resolves the element, key and value types and looks up their adapters through the same Gson. It
 * pairs them with an ObjectConstructor from the shared InstanceConstructor, which makes the empty
 * container to fill. Both adapters are wrapped with nullSafe, so a JSON null reads as null and a
 * null container writes as null.
 */
package json.factory;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.constructor.InstanceConstructor;

/**
 * Lenient adapters for containers: kind 0 for collections (read from a JSON array), kind 1 for
 * maps (read from a JSON object; keys are converted from their text). A value of another shape,
 * such as "" or {} where a list is expected, is skipped and reads as null.
 */
public class ContainerAdapterFactory implements TypeAdapterFactory {
    private final InstanceConstructor constructor;
    /**
     * Only 0 selects collections; any other value, not just 1, selects the map branch in create.
     */
    private final int kind;

    public ContainerAdapterFactory(InstanceConstructor constructor, int kind) {
        this.constructor = constructor;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> raw = typeToken.getRawType();
        if (kind == 0) {
            if (!Collection.class.isAssignableFrom(raw)) {
                // Returning null tells Gson this factory does not handle the type, so Gson asks
                // the next factory.
                return null;
            }
            // For a raw List with no type argument the element type resolves to Object, so
            // elements go through Gson's Object adapter.
            Type elementType = $Gson$Types.getCollectionElementType(type, raw);
            TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
            return new CollectionAdapter(elementAdapter, constructor.get(typeToken)).nullSafe();
        }
        if (!Map.class.isAssignableFrom(raw)) {
            return null;
        }
        // Raw maps, such as a plain HashMap field, keep Object for both key and value.
        Type keyType = Object.class;
        Type valueType = Object.class;
        if (type instanceof ParameterizedType || type instanceof WildcardType) {
            Type[] keyAndValue = $Gson$Types.getMapKeyAndValueTypes(type, raw);
            keyType = keyAndValue[0];
            valueType = keyAndValue[1];
        }
        return new MapAdapter(gson, gson.getAdapter(TypeToken.get(keyType)), gson.getAdapter(TypeToken.get(valueType)),
                constructor.get(typeToken)).nullSafe();
    }

    private static final class CollectionAdapter<E> extends TypeAdapter<Collection<E>> {
        private final TypeAdapter<E> elementAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        CollectionAdapter(TypeAdapter<E> elementAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementAdapter = elementAdapter;
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            // Any other token, such as a string, number, boolean or object, is skipped whole: ""
            // or {} where a list is expected reads as null, and the reader moves past it.
            if (in.peek() != JsonToken.BEGIN_ARRAY) {
                in.skipValue();
                return null;
            }
            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                // Elements use the element adapter directly, so an exception from it ends the
                // whole collection read.
                collection.add(elementAdapter.read(in));
            }
            in.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            out.beginArray();
            for (E element : collection) {
                elementAdapter.write(out, element);
            }
            out.endArray();
        }
    }

    private static final class MapAdapter<K, V> extends TypeAdapter<Map<K, V>> {
        private final Gson gson;
        private final TypeAdapter<K> keyAdapter;
        private final TypeAdapter<V> valueAdapter;
        private final ObjectConstructor<? extends Map<K, V>> constructor;

        MapAdapter(Gson gson, TypeAdapter<K> keyAdapter, TypeAdapter<V> valueAdapter,
                ObjectConstructor<? extends Map<K, V>> constructor) {
            this.gson = gson;
            this.keyAdapter = keyAdapter;
            this.valueAdapter = valueAdapter;
            this.constructor = constructor;
        }

        @Override
        public Map<K, V> read(JsonReader in) throws IOException {
            if (in.peek() != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return null;
            }
            Map<K, V> map = constructor.construct();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // Names arrive as strings; wrapping one in a JsonPrimitive lets the key adapter
                // convert it, e.g. "42" becomes Integer 42 for a Map<Integer, V>.
                K key = keyAdapter.fromJsonTree(new JsonPrimitive(name));
                // A repeated name replaces the earlier value, as Map.put does, so the last one
                // wins.
                map.put(key, valueAdapter.read(in));
            }
            in.endObject();
            return map;
        }

        @Override
        public void write(JsonWriter out, Map<K, V> map) throws IOException {
            out.beginObject();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                // Keys are written with String.valueOf rather than the key adapter, so a null key
                // writes as "null" and other keys write their toString text.
                out.name(String.valueOf(entry.getKey()));
                valueAdapter.write(out, entry.getValue());
            }
            out.endObject();
        }
    }
}
