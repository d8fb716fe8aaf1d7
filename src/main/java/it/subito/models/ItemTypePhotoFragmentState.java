package it.subito.models;

import com.google.api.client.util.Key;

import it.subito.models.solranor.SolraNorItemFragmentState;

/**
 * Item Type Photo Select Fragment State
 */
public class ItemTypePhotoFragmentState extends SolraNorItemFragmentState {

    /**
     * No hook is overridden, so the parent's serialize and deserialize apply unchanged.
     */
    @Key("images")
    private String[] images;


}
