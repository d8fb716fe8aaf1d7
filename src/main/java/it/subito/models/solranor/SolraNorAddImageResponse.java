package it.subito.models.solranor;

import com.google.api.client.util.Key;

/**
 * Adds the image_url field to the fields shared with SolraNorImageResponse.
 */
public class SolraNorAddImageResponse extends SolraNorImageResponse {

    @Key("image_url")
    private String imageUrl;
}
