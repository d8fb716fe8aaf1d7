/*
 * Parses a CategorySearchValue from JSON in either of two shapes. An object carrying
 * macroCategoryId has its "value" string wrapped as a one-element array; any other shape is parsed
 * field by field.
 */
package it.subito.networking.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import it.subito.networking.model.search.CategorySearchValue;

import java.lang.reflect.Type;

public class CategorySearchValueCompatDeserializer implements JsonDeserializer<CategorySearchValue> {

    public static final String FIELD_VALUE             = "value";
    public static final String FIELD_MACRO_CATEGORY_ID = "macroCategoryId";

    @Override
    public CategorySearchValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        final JsonObject element = json.getAsJsonObject();

        // A new Gson with no registered adapters handles the regular shape, so this deserializer
        // is not entered again; for example, {"macroCategoryId":2,"value":"5"} becomes a value of
        // {"5"}.
        return element.has(FIELD_MACRO_CATEGORY_ID)
                ? CategorySearchValue.newInstance(new String[]{element.get(FIELD_VALUE).getAsString()})
                : new Gson().fromJson(json, typeOfT);
    }
}
