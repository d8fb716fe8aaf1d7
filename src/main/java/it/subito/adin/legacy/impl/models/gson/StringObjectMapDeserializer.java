/*
 * Gson deserializer that turns a JSON object into an insertion-ordered map of plain Java values.
 * Numbers become Long or Double, booleans Boolean and other primitives String, while arrays and
 * nested objects are passed back to the Gson context as List and Map. getType gives the generic
 * Map<String, Object> type to register or request it with. Input that is not a JSON object yields
 * an empty map.
 */
package it.subito.adin.legacy.impl.models.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StringObjectMapDeserializer implements JsonDeserializer<Map<String, Object>> {

    @Override
    public Map<String, Object> deserialize(JsonElement object,
                                           Type typeOfT,
                                           JsonDeserializationContext context)
            throws JsonParseException {
        // LinkedHashMap keeps the keys in the order they appear in the JSON.
        Map<String, Object> map = new LinkedHashMap<>();

        if (object.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();

                // Each entry goes into one branch by its JSON kind; a JSON null fits none of them,
                // so its key is dropped from the result.
                if (value.isJsonPrimitive()) {
                    JsonPrimitive prim = value.getAsJsonPrimitive();

                    if (prim.isNumber()) {
                        try {
                            // Parses the whole number text, exponent included. The result is a
                            // Long when the value is whole and fits, else a Double. If parsing
                            // fails, the key is left out.
                            BigDecimal n = new BigDecimal(value.getAsString());
                            try {
                                // longValueExact succeeds when the value is whole and fits a long:
                                // 3, 3.0 and 1e2 give 3L, 3L and 100L.
                                map.put(key, n.longValueExact());
                            } catch (ArithmeticException e) {
                                // A fractional part or overflow falls back to double: 2.5 gives
                                // 2.5 and 1e30 gives 1.0E30.
                                map.put(key, n.doubleValue());
                            }
                        } catch (Exception e) {
                            // not a number ... ignore it
                        }
                    } else if (prim.isBoolean()) {
                        map.put(key, prim.getAsBoolean());
                    } else {
                        String text = prim.getAsString();
                        map.put(key, text);
                    }
                } else if (value.isJsonArray()) {
                    // Element types inside the list are whatever the context produces for a raw
                    // List.
                    List<?> value_array = context.deserialize(value, List.class);
                    map.put(key, value_array);
                } else if (value.isJsonObject()) {
                    Map<?, ?> value_object = context.deserialize(value, Map.class);
                    map.put(key, value_object);
                }
            }
        }
        return map;
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, which a plain Map.class would
     * lose.
     */
    public static Type getType() {
        return new TypeToken<Map<String, Object>>() {
        }.getType();
    }

}
