/*
 * Turns an image JSON object into an Image that holds at most one scale, the big one. It walks the
 * scale array in order and stops at the first entry whose size is big in any letter case. Only
 * that entry's secure URI is kept. When no entry matches, an Image with an empty scale list is
 * returned.
 */
package it.subito.legacy.ad.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import it.subito.legacy.ad.Image;

import java.lang.reflect.Type;
import java.util.Collections;

public class ImageJsonDeserializer implements JsonDeserializer<Image> {

    public static final String FIELD_SCALE = "scale";
    public static final String BIG = "big";
    public static final String FIELD_SIZE = "size";
    public static final String FIELD_SECURE_URI = "secureuri";

    @Override
    public Image deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // The scale array, and the size field of every entry visited, are read without checks, so
        // they must be present. secureuri is read only from the matching entry.
        final JsonArray scaleList = jsonObject.getAsJsonArray(FIELD_SCALE);
        for (int i = 0; i < scaleList.size(); i++) {
            final JsonObject scale = scaleList.get(i).getAsJsonObject();
            String scaleSize = scale.get(FIELD_SIZE).getAsString();
            // For scales sized small then BIG, the first entry is skipped and the second produces
            // a one-element Image.
            if (BIG.equalsIgnoreCase(scaleSize)) {
                String secureUri = scale.get(FIELD_SECURE_URI).getAsString();
                Image.Scale imageScale = new Image.Scale(Image.ScaleSize.BIG, secureUri);
                return new Image(Collections.singletonList(imageScale));
            }
        }

        // No big-size scale found
        return new Image(Collections.<Image.Scale>emptyList());
    }


}
