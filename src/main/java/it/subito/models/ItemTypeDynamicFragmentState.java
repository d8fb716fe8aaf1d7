/*
 * Extends the item state with the current category and ad type as nested AdParam models. Each hook
 * first runs the parent's version, then forwards the same step to each AdParam that is present.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import it.subito.models.solranor.SolraNorItemFragmentState;

public class ItemTypeDynamicFragmentState extends SolraNorItemFragmentState {

    @Key("current_category")
    private AdParam currentCategory;

    @Key("current_adtype")
    private AdParam currentAdType;

    @Override
    public void deserialize() {
        super.deserialize();
        // Either param may be absent in the JSON, so each one is checked before forwarding.
        if(this.currentCategory!=null) {
            this.currentCategory.deserialize();
        }
        if(this.currentAdType!=null) {
            this.currentAdType.deserialize();
        }
    }

    @Override
    public void serialize() {
        super.serialize();
        if(this.currentCategory!=null) {
            this.currentCategory.serialize();
        }
        if(this.currentAdType!=null) {
            this.currentAdType.serialize();
        }
    }

}
