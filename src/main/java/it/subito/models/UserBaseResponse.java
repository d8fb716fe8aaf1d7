/*
 * Holds a status and a string-to-string error map. It has no accessors and keeps the inherited
 * serialize and deserialize.
 */
package it.subito.models;

import android.support.v4.util.ArrayMap;

import com.google.api.client.util.Key;

public class UserBaseResponse extends BaseJsonModel {

    @Key("status")
    private String status;

    @Key("errors")
    private ArrayMap<String, String> errors;

}
