/*
 * Carries an image path under the JSON key image_path. No accessor reads it, and both hooks are
 * empty.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class ImagePickerResult extends BaseJsonModel {

    @Key("image_path")
    private String path;

    @Override
    public void deserialize() {

    }

    @Override
    public void serialize() {

    }
}
