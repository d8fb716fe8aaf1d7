/*
 * Screen state for picking one value from a list of AdParam options. It holds the chosen category,
 * value path, default value, selection index and request flag, plus the loaded options and their
 * string values. Each hook runs the parent's step, then forwards it to the category, each loaded
 * option and the required value.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import it.subito.models.solranor.SolraNorItemFragmentState;

/**
 * Item Type Select Fragment State
 */
public class ItemTypeSelectFragmentState extends SolraNorItemFragmentState {

    @Key("category")
    private AdParam currentCategory;


    @Key("value_path")
    private String currentValuePath;

    @Key("default_value")
    private String currentDefaultValue;

    /**
     * An int, so it reads as 0 when selection is absent from the JSON.
     */
    @Key("selection")
    private int currentSelectionIndex;


    @Key("requesting")
    private boolean requesting;


    @Key("loaded_list")
    private AdParam[] currentLoadedList;


    /**
     * Plain strings, so the hooks pass over this list.
     */
    @Key("loaded_value_list")
    private String[] currentLoadedValuesList;


    @Key("require_value")
    private AdParam currentRequireValue;

    @Override
    public void deserialize() {
        super.deserialize();
        if(this.currentCategory!=null) {
            this.currentCategory.deserialize();
        }
        // The list may be absent, but each element must be non-null, since the loop calls it
        // directly.
        if(this.currentLoadedList!=null) {
            for(AdParam loadedParam: this.currentLoadedList) {
                loadedParam.deserialize();
            }
        }
        if(this.currentRequireValue!=null) {
            this.currentRequireValue.deserialize();
        }
    }

    @Override
    public void serialize() {
        super.serialize();
        if(this.currentCategory!=null) {
            this.currentCategory.serialize();
        }
        if(this.currentLoadedList!=null) {
            for(AdParam loadedParam: this.currentLoadedList) {
                loadedParam.serialize();
            }
        }
        if(this.currentRequireValue!=null) {
            this.currentRequireValue.serialize();
        }
    }



}
