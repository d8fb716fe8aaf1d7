/*
 * Holds a status, visible to subclasses and the package, and an error map. Both hooks are empty,
 * and no accessor reads the fields.
 */
package it.subito.models;

import android.support.v4.util.ArrayMap;

import com.google.api.client.util.Key;

/**
 * Response Model for password recovery
 */
public class UserPasswordRecoverResponse extends BaseJsonModel {

    @Key("status")
    protected String status;

    @Key("errors")
    private ArrayMap<String, String> errors;

    @Override public void serialize() {

    }

    @Override public void deserialize() {

    }
}
