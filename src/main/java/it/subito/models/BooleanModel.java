/*
 * A JSON wrapper for one boolean under the key "value", false by default.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class BooleanModel extends BaseJsonModel {

    @Key
    private boolean value;

    public BooleanModel() {}

    public BooleanModel(boolean value) {
        this.value = value;
    }
}
