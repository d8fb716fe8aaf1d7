/*
 * JSON model holding a list of image paths. The array is copied on both get and set, so callers
 * never share the stored array, and null passes through as null.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

public class SolraNorGalleryResult extends BaseJsonModel {

    @Key("images")
    private String[] imagePaths;

    public String[] getImagePaths() {
        return imagePaths == null ? null : imagePaths.clone();
    }

    public void setImagePaths(final String[] images) {
        if (images == null) {
            imagePaths = null;
        } else {
            imagePaths = images.clone();
        }
    }

    @Override
    public void deserialize() {
    }

    @Override
    public void serialize() {
    }

}
