/*
 * HashMap from a list name to an array of ItemValue, filled from JSON by the nested Gson
 * deserializer. The deserializer expects a JSON object and turns each member's value into
 * ItemValue[] through the Gson context; member order is not kept because the map is a HashMap.
 */
package it.subito.adin.legacy.impl.models.solranor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ValueLists extends HashMap<String, ItemValue[]> {

    public static class ValueListsDeserializer implements JsonDeserializer<ValueLists> {

        @Override
        public ValueLists deserialize(
                JsonElement json,
                Type typeOfT,
                JsonDeserializationContext context)
                throws JsonParseException {
            ValueLists lists = new ValueLists();
            // getAsJsonObject throws when the input is not a JSON object; an empty object gives an
            // empty ValueLists.
            Set<Map.Entry<String, JsonElement>> set = json.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : set) {
                lists.put(entry.getKey(), context.deserialize(entry.getValue(), ItemValue[].class));
            }
            return lists;
        }
    }
}
