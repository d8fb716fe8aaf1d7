/*
 * Adds the set of selected params and an array of checked flags to the single-select state. Each
 * hook runs the parent's step first, then the same step on every selected param. checkedItems is
 * never processed.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import java.util.Set;

/**
 * Item Type Multi Select Fragment State
 */
public class ItemTypeMultiSelectFragmentState extends ItemTypeSelectFragmentState {

    @Key("selected_params")
    private Set<AdParam> selectedParams;

    @Key("checked_items")
    private boolean[] checkedItems;

    @Override
    public void deserialize() {
        super.deserialize();
        // The set is null when selected_params is absent; its elements must be non-null.
        if(this.selectedParams!=null) {
            for(AdParam param: this.selectedParams) {
                param.deserialize();
            }
        }
    }

    @Override
    public void serialize() {
        super.serialize();
        if(this.selectedParams!=null) {
            for(AdParam param: this.selectedParams) {
                param.serialize();
            }
        }
    }

}
