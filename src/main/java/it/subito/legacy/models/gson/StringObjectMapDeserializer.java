package it.subito.legacy.models.gson;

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

/**
 * Deserializes {@code JSON} documents into {@code Map<String, Object>}. The following table shows
 * the mappings between {@code JSON} document elements and Java object types:
 * <table summary="Mappings between JSON and Java objects">
 * <thead>
 * <tr>
 * <th>{@code JSON} Element</th>
 * <th>Java Object Type</th>
 * </tr>
 * </thead>
 * <tbody>
 * <tr>
 * <td>Array</td>
 * <td>{@link List}</td>
 * </tr>
 * <tr>
 * <td>Object</td>
 * <td>{@link Map}</td>
 * </tr>
 * <tr>
 * <td>Number</td>
 * <td>{@link Number}</td>
 * </tr>
 * <tr>
 * <td>Boolean</td>
 * <td>{@link Boolean}</td>
 * </tr>
 * </tbody>
 * </table>
 */
public class StringObjectMapDeserializer implements JsonDeserializer<Map<String, Object>> {

    @SuppressWarnings("serial")
    public static Type getType() {
        return new TypeToken<Map<String, Object>>() {
        }.getType();
    }

    @Override
    public Map<String, Object> deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // LinkedHashMap keeps the document's key order; a root that is not an object gives an
        // empty map, and JSON null members are left out.
        Map<String, Object> map = new LinkedHashMap<>();
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                String name = entry.getKey();
                JsonElement jsonElement = entry.getValue();
                if (jsonElement.isJsonPrimitive()) {
                    JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
                    // Numbers become a Long when they fit one and a Double otherwise,
                    // so 3 becomes Long 3 and 2.5 becomes Double 2.5.
                    if (primitive.isNumber()) {
                        try {
                            // JSON numbers always use '.' as decimal separator
                            map.put(name, parseNumber(jsonElement.getAsString()));
                        } catch (Exception e) {
                            // Unparseable numbers are left out of the map
                        }
                    } else if (primitive.isBoolean()) {
                        map.put(name, primitive.getAsBoolean());
                    } else {
                        // Strings are stored unchanged.
                        map.put(name, primitive.getAsString());
                    }

                } else if (jsonElement.isJsonArray()) {
                    map.put(name, context.deserialize(jsonElement, List.class));
                } else if (jsonElement.isJsonObject()) {
                    map.put(name, context.deserialize(jsonElement, Map.class));
                }
            }
        }
        return map;
    }

    private static Number parseNumber(String value) {
        BigDecimal decimal = new BigDecimal(value);
        try {
            return decimal.longValueExact();
        } catch (ArithmeticException e) {
            return decimal.doubleValue();
        }
    }
}
