/*
 * Wraps a loaded ad as a raw map from field name to value and turns it into typed values.
 * getValues normalizes any entry to an ItemValue array, which both toStepFieldValue and
 * getFirstValue use. serialize gathers image and images into one list of full image URLs stored
 * back under image.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import it.subito.confs.ConfigManager;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepFieldValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class LoadedAd extends BaseJsonModel {
    @Key("ad")
    private Map<String, Object> data;

    public ItemValue[] getValues(String key) {
        ItemValue[] values;
        // data must be non-null, meaning the ad key was present.
        Object value = this.data.get(key);
        if(value == null) {
            // A missing key yields an empty array, never null.
            values = new ItemValue[0];
        } else if(value instanceof Collection) {
            // One ItemValue per element, built from toString with an empty second argument. For
            // example, [3, 7] gives two values, "3" and "7". A null element throws.
            Collection<?> coll = (Collection<?>) value;
            values = new ItemValue[coll.size()];
            int i = 0;
            for(Object elem : coll) {
                values[i] = new ItemValue(elem.toString(), "");
                i++;
            }
        } else {
            // A single value becomes a one-element array.
            values = new ItemValue[] { new ItemValue(value.toString(), "") };
        }

        return values;
    }

    public StepFieldValue toStepFieldValue() {
        StepFieldValue converted = new StepFieldValue();
        // Every key is converted, including missing-image keys already rewritten by serialize.
        for(String key : this.data.keySet()) {
            converted.addValues(key, this.getValues(key));
        }
        return converted;
    }

    /**
     * Lookup first value for key.
     * @param key The key to lookup.
     * @return The first value for key or null if none found.
     */
    public String getFirstValue(String key) {
        ItemValue[] values = this.getValues(key);
        // getValues never returns null, so only the empty case applies here.
        if(values == null || values.length <= 0) {
            return null;
        }
        return values[0].getId();
    }

    private ArrayList<String> collectImages() {
        ArrayList<String> images = new ArrayList<>();
        // Expects image to hold a String, not the list that serialize stores there, so serialize
        // should run only once per instance.
        String singleImage = (String) this.data.get("image");
        if(singleImage != null) {
            images.add(singleImage);
        }
        ArrayList<String> multipleImage = (ArrayList<String>) this.data.get("images");
        if(multipleImage != null) {
            images.addAll(multipleImage);
        }
        return images;
    }

    @Override
    public void serialize() {
        // Runs the inherited step before the image fields are rewritten.
        super.serialize();

        ArrayList<String> rawImages = this.collectImages();
        ArrayList<String> formattedImages = new ArrayList<>(rawImages.size());

        for(String imageId : rawImages) {
            formattedImages.add(this.buildImageUrl(imageId));
        }

        // Move all images into a single list and add the list to the collected fields
        this.data.remove("images");
        // image then holds a list even when there are no images, in which case it is empty.
        this.data.put("image", formattedImages);
    }

    private String buildImageUrl(String imageId) {
        // Splits by the first two characters of the id. For example, id ab123 gives base +
        // /images/ab/ab123. An id shorter than two characters throws
        // StringIndexOutOfBoundsException.
        return ConfigManager.getInstance().getBaseUrl() + "/images/" +
                imageId.substring(0, 2) + "/" +
                imageId;
    }
}
