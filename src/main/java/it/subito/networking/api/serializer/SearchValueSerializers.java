/*
 * Converts search values to and from JSON, tagging each with a "type" string so the abstract
 * SearchValue can be rebuilt as the right subclass. The static map links the four tags "single",
 * "multiple", "range" and "flag" to their classes, and the deserializer reads the tag and looks it
 * up there. Each serializer writes the object through a separate plain Gson and then adds its own
 * tag. That tag must match the map key for a round trip to come back as the same class.
 */
package it.subito.networking.api.serializer;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.subito.networking.api.model.FlagSearchValue;
import it.subito.networking.api.model.MultipleSearchValue;
import it.subito.networking.api.model.RangeSearchValue;
import it.subito.networking.api.model.SearchValue;
import it.subito.networking.api.model.SingleSearchValue;

import java.lang.reflect.Type;

/**
 * Class containing serializer/deserializer for all search values
 */
public final class SearchValueSerializers {

    /**
     * Plain Gson with no custom adapters, so serializing through it does not call these
     * serializers again.
     */
    private static final Gson gson = new Gson();

    /**
     * Maps each tag to its concrete class; capacity 4 fits the four entries added below, and the
     * key strings must equal the tags the serializers write.
     */
    private static final SimpleArrayMap<String, Class<? extends SearchValue>> searchValueTypes = new SimpleArrayMap<>(4);

    static {

        searchValueTypes.put("single", SingleSearchValue.class);
        searchValueTypes.put("multiple", MultipleSearchValue.class);
        searchValueTypes.put("range", RangeSearchValue.class);
        searchValueTypes.put("flag", FlagSearchValue.class);
    }

    /**
     * Package-level access to the shared plain instance the nested serializers use.
     */
    static Gson getGson() {
        return gson;
    }

    static SimpleArrayMap getSearchValueTypes() {
        return searchValueTypes;
    }

    /**
     * Deserializer for search values. It automatically picks the right deserializer looking
     * for the "type" property in the json data.
     */
    public static class SearchValueDeserializer
            implements JsonDeserializer<SearchValue> {

        @Override
        public SearchValue deserialize(JsonElement json, Type typeOfT,
                JsonDeserializationContext context) throws JsonParseException {
            // Expects a JSON object with a string "type" member; for example {"type":"range",...}
            // selects RangeSearchValue.
            String type = json.getAsJsonObject().get("type").getAsString();
            Class<?> clazz = searchValueTypes.get(type);
            if (clazz != null) {
                // Asking for the concrete class rather than SearchValue gives the context a
                // definite type to build.
                return context.<SearchValue>deserialize(json, clazz);
            } else {
                // Tags absent from the map, including ones that differ only in case, end parsing
                // here.
                throw new JsonParseException("Unable to parse search value with type " +type);
            }
        }
    }

    /**
     * Serialize an object of type {@link SingleSearchValue}.
     */
    public static class SingleSearchValueSerializer
            implements JsonSerializer<SingleSearchValue> {

        @Override
        public JsonElement serialize(SingleSearchValue searchValue, Type typeOfSrc,
                JsonSerializationContext context) {
            JsonElement json = getGson().toJsonTree(searchValue);
            // Added after the fields, replacing any member already named "type" in the tree.
            json.getAsJsonObject().addProperty("type", "single");
            return json;
        }
    }

    /**
     * Serialize an object of type {@link MultipleSearchValue}.
     */
    public static class MultipleSearchValueSerializer
            implements JsonSerializer<MultipleSearchValue> {

        @Override
        public JsonElement serialize(MultipleSearchValue searchValue, Type typeOfSrc,
                JsonSerializationContext context) {
            JsonElement json = getGson().toJsonTree(searchValue);
            json.getAsJsonObject().addProperty("type", "multiple");
            return json;
        }
    }

    /**
     * Serialize an object of type {@link RangeSearchValue}.
     */
    public static class RangeSearchValueSerializer
            implements JsonSerializer<RangeSearchValue> {

        @Override
        public JsonElement serialize(RangeSearchValue searchValue, Type typeOfSrc,
                JsonSerializationContext context) {
            JsonElement json = getGson().toJsonTree(searchValue);
            json.getAsJsonObject().addProperty("type", "range");
            return json;
        }
    }

    /**
     * Serialize an object of type {@link FlagSearchValue}.
     */
    public static class FlagSearchValueSerializer
            implements JsonSerializer<FlagSearchValue> {
        @Override
        public JsonElement serialize(FlagSearchValue searchValue, Type typeOfSrc,
                JsonSerializationContext context) {
            JsonElement json = getGson().toJsonTree(searchValue);
            json.getAsJsonObject().addProperty("type", "flag");
            return json;
        }
    }
}
