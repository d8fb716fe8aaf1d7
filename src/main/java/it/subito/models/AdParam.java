/*
 * A key/value parameter mapped to the JSON fields "key" and "value", whose identity in sets and
 * maps rests on the key alone.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class AdParam extends BaseJsonModel {

    @Key private String key, value;

    public AdParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Empty strings rather than nulls, so a default-built instance has a non-null key for equals
     * and hashCode.
     */
    public AdParam() {
        this("", "");
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // Two params with the same key but different values count as equal; the double negation is
        // a plain instanceof test.
        return !(!(obj instanceof AdParam)) && this.getKey().equals(((AdParam) obj).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public void serialize() {}
    @Override
    public void deserialize() {}
}
