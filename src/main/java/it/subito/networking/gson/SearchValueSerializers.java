/*
 * Pairs JSON serializers with a deserializer so that the four SearchValue subtypes survive a round
 * trip through the common SearchValue type. Each serializer writes the object's fields and adds a
 * "type" tag: single, multiple, range or flag. The deserializer reads that tag, looks up the class
 * in the shared valueTypes table and parses the JSON as that class. The tag strings in the table
 * and in the serializers must stay in step.
 */
package it.subito.networking.gson;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.subito.networking.model.search.FlagSearchValue;
import it.subito.networking.model.search.MultipleSearchValue;
import it.subito.networking.model.search.RangeSearchValue;
import it.subito.networking.model.search.SearchValue;
import it.subito.networking.model.search.SingleSearchValue;

import java.lang.reflect.Type;

public class SearchValueSerializers {

    /**
     * Plain Gson without these adapters, used so that serializing a subtype does not call back
     * into the serializers here.
     */
    private static final Gson gson = new Gson();
    /**
     * Maps each "type" tag to its concrete class; it is filled once in the static block and only
     * read afterwards.
     */
    private static final SimpleArrayMap<String, Class<? extends SearchValue>> valueTypes = new SimpleArrayMap<>(4);
    static {
        valueTypes.put("single", SingleSearchValue.class);
        valueTypes.put("multiple", MultipleSearchValue.class);
        valueTypes.put("range", RangeSearchValue.class);
        valueTypes.put("flag", FlagSearchValue.class);
    }

    public static class SingleSearchValueSerializer implements JsonSerializer<SingleSearchValue> {
        @Override
        public JsonElement serialize(SingleSearchValue src, Type typeOfSrc,
                JsonSerializationContext context) {
            // The tag is added after the fields, so a field named "type" in the class would be
            // replaced by it.
            final JsonElement jsonTree = gson.toJsonTree(src);
            jsonTree.getAsJsonObject().addProperty("type", "single");
            return jsonTree;
        }
    }

    public static class MultipleSearchValueSerializer implements JsonSerializer<MultipleSearchValue> {
        @Override
        public JsonElement serialize(MultipleSearchValue src, Type typeOfSrc,
                JsonSerializationContext context) {
            final JsonElement jsonTree = gson.toJsonTree(src);
            jsonTree.getAsJsonObject().addProperty("type", "multiple");
            return jsonTree;
        }
    }

    public static class RangeSearchValueSerializer implements JsonSerializer<RangeSearchValue> {
        @Override
        public JsonElement serialize(RangeSearchValue src, Type typeOfSrc,
                JsonSerializationContext context) {
            final JsonElement jsonTree = gson.toJsonTree(src);
            jsonTree.getAsJsonObject().addProperty("type", "range");
            return jsonTree;
        }
    }

    public static class FlagSearchValueSerializer implements JsonSerializer<FlagSearchValue> {
        @Override
        public JsonElement serialize(FlagSearchValue src, Type typeOfSrc,
                JsonSerializationContext context) {
            final JsonElement jsonTree = gson.toJsonTree(src);
            jsonTree.getAsJsonObject().addProperty("type", "flag");
            return jsonTree;
        }
    }

    public static class SearchValueDeserializer implements JsonDeserializer<SearchValue> {
        @Override
        public SearchValue deserialize(JsonElement json, Type typeOfT,
                JsonDeserializationContext context) throws JsonParseException {
            // Expects an object with a string "type" property; for example, {"type":"range",...}
            // selects RangeSearchValue.
            final String type = json.getAsJsonObject().get("type").getAsString();
            final Type classType = valueTypes.get(type);

            // An unknown tag fails here instead of producing a half-parsed value.
            if (classType == null) {
                throw new JsonParseException("Unable to parse search value with type " + type);
            }

            // Parses with the concrete class, so the result is an instance of the subtype; the
            // "type" key stays in the JSON that is handed on.
            return context.deserialize(json, classType);
        }
    }

}
