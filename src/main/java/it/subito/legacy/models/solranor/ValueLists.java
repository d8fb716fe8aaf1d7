/*
 * Turns a JSON object whose keys are field ids and whose values are arrays of id/value pairs into
 * a map from each field id to its allowed ItemValues.
 */
package it.subito.legacy.models.solranor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map from a field id to its corresponding list of allowed values.
 */
public final class ValueLists extends HashMap<String, ItemValue[]> {

    /**
     * Gson uses this only when it is registered for ValueLists. The root has to be a JSON object,
     * otherwise getAsJsonObject throws.
     */
    public static class ValueListsDeserializer implements JsonDeserializer<ValueLists> {
        @Override
        public ValueLists deserialize(JsonElement root, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            ValueLists valueLists = new ValueLists();

            // The root contains field ids associated to allow lists
            JsonObject rootObject = root.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> rootFieldEntrySet = rootObject.entrySet();
            for (Map.Entry<String, JsonElement> valueListEntry : rootFieldEntrySet) {
                String fieldId = valueListEntry.getKey();
                // Gson's context builds each array element as an ItemValue; a JSON null value
                // stores a null array for that field id.
                ItemValue[] allowedValues = context.deserialize(valueListEntry.getValue(), ItemValue[].class);
                valueLists.put(fieldId, allowedValues);
            }

            return valueLists;
        }
    }
}
