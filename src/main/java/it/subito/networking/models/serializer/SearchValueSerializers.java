/*
 * Gson adapters that round-trip the four SearchValue subclasses through one JSON shape. Each
 * serializer writes the object's own fields plus a "type" tag, and the shared deserializer reads
 * that tag back to choose the concrete class. The literal tags in the serializers must equal the
 * keys of the static typeMap, so a new subclass needs both a serializer and a map entry.
 */
package it.subito.networking.models.serializer;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.subito.networking.models.search.FlagSearchValue;
import it.subito.networking.models.search.MultipleSearchValue;
import it.subito.networking.models.search.RangeSearchValue;
import it.subito.networking.models.search.SearchValue;
import it.subito.networking.models.search.SingleSearchValue;

import java.lang.reflect.Type;

/**
 * Json serializers for {@link SearchValue} subclasses.
 */
public final class SearchValueSerializers {
    /**
     * Plain Gson with no adapters, shared by every serializer; calling context.serialize(src)
     * instead could dispatch back to this same serializer.
     */
    private static final Gson gson;
    private static final SimpleArrayMap<String, Class<? extends SearchValue>> typeMap;

    static {
        gson = new Gson();
        // Keys match exactly and case-sensitively; capacity 4 fits the four entries.
        typeMap = new SimpleArrayMap<>(4);
        typeMap.put("single", SingleSearchValue.class);
        typeMap.put("multiple", MultipleSearchValue.class);
        typeMap.put("range", RangeSearchValue.class);
        typeMap.put("flag", FlagSearchValue.class);
    }

    /**
     * Package-private access to the shared instances; callers get the live objects, not copies.
     */
    static Gson getGson() {
        return gson;
    }

    static SimpleArrayMap getTypeMap() {
        return typeMap;
    }

    public static class SingleSearchValueSerializer implements JsonSerializer<SingleSearchValue> {
        @Override
        public JsonElement serialize(SingleSearchValue src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement jsonElement = gson.toJsonTree(src);
            // addProperty replaces any existing "type" member; e.g. a tree {"a":1} leaves as
            // {"a":1,"type":"single"}. A src that serializes to a non-object, such as JsonNull,
            // makes getAsJsonObject throw IllegalStateException.
            jsonElement.getAsJsonObject().addProperty("type", "single");
            return jsonElement;
        }
    }

    public static class MultipleSearchValueSerializer implements JsonSerializer<MultipleSearchValue> {
        @Override
        public JsonElement serialize(MultipleSearchValue src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement jsonElement = gson.toJsonTree(src);
            jsonElement.getAsJsonObject().addProperty("type", "multiple");
            return jsonElement;
        }
    }

    public static class RangeSearchValueSerializer implements JsonSerializer<RangeSearchValue> {
        @Override
        public JsonElement serialize(RangeSearchValue src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement jsonElement = gson.toJsonTree(src);
            jsonElement.getAsJsonObject().addProperty("type", "range");
            return jsonElement;
        }
    }

    public static class FlagSearchValueSerializer implements JsonSerializer<FlagSearchValue> {
        @Override
        public JsonElement serialize(FlagSearchValue src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement jsonElement = gson.toJsonTree(src);
            jsonElement.getAsJsonObject().addProperty("type", "flag");
            return jsonElement;
        }
    }

    public static class SearchValueDeserializer implements JsonDeserializer<SearchValue> {
        @Override
        public SearchValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Throws IllegalStateException when json is not an object, and NullPointerException
            // when it has no "type" member, since get returns null there.
            String type = json.getAsJsonObject().get("type").getAsString();
            Type clazz = typeMap.get(type);
            // An unknown tag, including a different case such as "Single", ends parsing with a
            // JsonParseException naming it.
            if (clazz == null) {
                throw new JsonParseException("Unable to parse search value with type " + type);
            }

            // Delegates with the concrete class, e.g. "range" to RangeSearchValue; the "type"
            // member stays in the tree and binds only if that class declares such a field.
            return context.deserialize(json, clazz);
        }
    }
}
