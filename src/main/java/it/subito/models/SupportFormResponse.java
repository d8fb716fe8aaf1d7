/*
 * Reply to a support form submission, with a status and field errors. The accessors give a
 * non-null, read-only view of the errors and a success test.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import java.util.Collections;
import java.util.Map;

public class SupportFormResponse extends BaseJsonModel {

    @Key("status")
    protected String status;

    @Key("errors")
    private Map<String, String> errors;


    public SupportFormResponse() {
        super();
    }

    public Map<String, String> getErrors() {
        // Never null. The wrapper stops callers from changing the map through it.
        return errors == null ? Collections.<String, String>emptyMap() : Collections.unmodifiableMap(errors);
    }

    public boolean isOk() {
        // Matches OK in any case; a null status gives false.
        return "OK".equalsIgnoreCase(this.status);
    }

    @Override
    public void serialize() {

    }

    @Override
    public void deserialize() {

    }
}
