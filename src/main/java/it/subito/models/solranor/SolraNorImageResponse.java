/*
 * Image upload response with per-key errors and image counts.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import java.util.Map;

public class SolraNorImageResponse extends SolraNorBaseResponse {

    /**
     * Reads "status" into this class's own field, which isStatusOk below checks
     * case-insensitively; a null status gives false.
     */
    @Key("status")
    private String status;
    @Key("errors")
    private Map<String, String> errors;
    @Key("max_images")
    private int maxNumImages;
    @Key("images_left")
    private int numImagesLeft;

    public boolean hasError(final String errorKey) {
        return errors != null && errors.containsKey(errorKey);
    }

    @Override
    public boolean isStatusOk() {
        return "OK".equalsIgnoreCase(status);
    }
}
