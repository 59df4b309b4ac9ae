/*
 * Builds Gson adapters for plain application classes by reflecting over their fields once per
 * type, from the class up through its superclasses. create makes a BoundField per usable field,
 * holding the field's resolved generic type and its adapter from the same Gson. Fields are indexed
 * in order for writing and by every accepted JSON name for reading. Reading parses each value to a
 * tree first, so a conversion or assignment failure leaves only that field untouched.
 */
package json.factory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.constructor.InstanceConstructor;

/**
 * Lenient field-by-field adapter for the app's own classes (data beans): a field whose JSON value
 * has the wrong shape (e.g. "" where an object is expected) is left at its default instead of
 * failing the whole response; unknown names are skipped, and a value that is not an object reads
 * as null. Field names follow @SerializedName (with its alternates) or the naming policy.
 * Platform and library classes, enums, arrays, collections and maps are left to other adapters.
 */
public class ReflectiveAdapterFactory implements TypeAdapterFactory {
    private final InstanceConstructor constructor;
    private final FieldNamingStrategy namingStrategy;
    private final Excluder excluder;

    public ReflectiveAdapterFactory(InstanceConstructor constructor, FieldNamingStrategy namingStrategy, Excluder excluder) {
        this.constructor = constructor;
        this.namingStrategy = namingStrategy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> raw = typeToken.getRawType();
        if (!handles(raw)) {
            return null;
        }
        // byName keys every accepted name, alternates included, while fields holds each BoundField
        // once in the order met, so writing never repeats a field.
        Map<String, BoundField> byName = new LinkedHashMap<>();
        List<BoundField> fields = new ArrayList<>();
        Type type = typeToken.getType();
        Class<?> current = raw;
        // Walks from the requested class up to, but not including, Object, so subclass fields are
        // seen before inherited ones.
        while (current != null && current != Object.class) {
            for (Field field : current.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // The Excluder is asked separately for each direction, so a field can be read-only
                // or write-only; only fields excluded both ways are dropped.
                boolean serialize = !excluder.excludeField(field, true);
                boolean deserialize = !excluder.excludeField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                field.setAccessible(true);
                List<String> names = names(field);
                if (byName.containsKey(names.get(0))) {
                    // A field of a subclass hides the superclass field of the same name.
                    continue;
                }
                // Resolves type variables against the subtype seen so far, e.g. a field T value in
                // Box<T> read as Box<String> gets type String.
                Type fieldType = $Gson$Types.resolve(type, current, field.getGenericType());
                BoundField bound = new BoundField(field, names.get(0), gson.getAdapter(TypeToken.get(fieldType)),
                        serialize, deserialize);
                fields.add(bound);
                for (String name : names) {
                    // putIfAbsent keeps the first field to claim a name, so an alternate that
                    // clashes with another field's name does not displace it.
                    byName.putIfAbsent(name, bound);
                }
            }
            // The generic superclass is resolved before moving up, so the next level's type
            // variables are bound to this level's arguments.
            type = $Gson$Types.resolve(type, current, current.getGenericSuperclass());
            current = current.getSuperclass();
        }
        return new Adapter<>(constructor.get(typeToken), byName, fields);
    }

    private boolean handles(Class<?> raw) {
        // Returning false hands these types to other adapters; abstract classes and interfaces are
        // excluded because no instance of them can be made.
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface() || raw == Object.class
                || Modifier.isAbstract(raw.getModifiers())
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || JsonElement.class.isAssignableFrom(raw)) {
            return false;
        }
        String name = raw.getName();
        // Name prefixes exclude platform and library classes, e.g. java.util.Date or
        // org.json.JSONObject, even when they are concrete.
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.") || name.startsWith("org.json.")
                || name.startsWith("com.google.gson."));
    }

    private List<String> names(Field field) {
        List<String> names = new ArrayList<>();
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        if (annotation == null) {
            // Without @SerializedName the field has one name, from the naming strategy; with it,
            // the annotation value comes first and becomes the written name.
            names.add(namingStrategy.translateName(field));
        } else {
            names.add(annotation.value());
            for (String alternate : annotation.alternate()) {
                names.add(alternate);
            }
        }
        return names;
    }

    private static final class BoundField {
        final Field field;
        final String name;
        final TypeAdapter<Object> adapter;
        final boolean serialize;
        final boolean deserialize;

        @SuppressWarnings("unchecked")
        BoundField(Field field, String name, TypeAdapter<?> adapter, boolean serialize, boolean deserialize) {
            this.field = field;
            this.name = name;
            this.adapter = (TypeAdapter<Object>) adapter;
            this.serialize = serialize;
            this.deserialize = deserialize;
        }
    }

    private static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> byName;
        private final List<BoundField> fields;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> byName, List<BoundField> fields) {
            this.constructor = constructor;
            this.byName = byName;
            this.fields = fields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // Anything but an object, null included, is consumed whole and reads as null, as this
            // adapter is not wrapped with nullSafe.
            if (in.peek() != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return null;
            }
            T instance = constructor.construct();
            in.beginObject();
            while (in.hasNext()) {
                BoundField bound = byName.get(in.nextName());
                if (bound == null || !bound.deserialize) {
                    in.skipValue();
                    continue;
                }
                // The value is read whole first, so a value of the wrong shape is dropped on its
                // own and the rest of the object still reads.
                JsonElement element = Streams.parse(in);
                Object value;
                try {
                    // fromJsonTree runs the field's adapter on the parsed tree; a RuntimeException
                    // such as a JsonSyntaxException from a mismatched shape skips just this field.
                    value = bound.adapter.fromJsonTree(element);
                } catch (RuntimeException e) {
                    continue;
                }
                // A null result is not assigned to a primitive field, so e.g. an int field read
                // from "" keeps its constructed value.
                if (value != null || !bound.field.getType().isPrimitive()) {
                    try {
                        bound.field.set(instance, value);
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        // A value the field cannot take leaves the field as it was.
                    }
                }
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            for (BoundField bound : fields) {
                if (!bound.serialize) {
                    continue;
                }
                Object fieldValue;
                try {
                    fieldValue = bound.field.get(value);
                } catch (IllegalAccessException e) {
                    // An access failure while writing is wrapped in an IOException, so the write
                    // stops rather than dropping the field.
                    throw new IOException(e);
                }
                out.name(bound.name);
                // A null field value goes to the field's adapter as is, so it writes whatever that
                // adapter writes for null.
                bound.adapter.write(out, fieldValue);
            }
            out.endObject();
        }
    }
}
