/*
 * A city inside a region, parsed from JSON, with value equality and copying. equals and hashCode
 * use the same four mapped fields, so equal cities always hash alike. clone and copy both go
 * through the inherited clone. The serialize and deserialize hooks do nothing.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * City location
 */
public class City extends BaseJsonModel implements Cloneable {

    /**
     * With no name given, the JSON key is the field name, wide.
     */
    @Key
    private int wide;
    @Key("id")
    private int id;
    @Key("name")
    private String name;
    /**
     * Only the JSON mapping reads or writes this field; no accessor exposes it.
     */
    @Key("town_id")
    private String cityId;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, which catches CloneNotSupportedException, so that exception never
        // escapes from here.
        return copy();
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override public void serialize() {

    }

    @Override public void deserialize() {

    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(this.id)
                .append(this.name)
                .append(this.cityId)
                .append(this.wide)
                .toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if(obj instanceof City) {
            City that = (City)obj;
            // A null obj fails instanceof and gives false; EqualsBuilder compares name and cityId
            // with null-aware equality.
            result = new EqualsBuilder()
                    .append(this.id, that.id)
                    .append(this.name, that.name)
                    .append(this.cityId, that.cityId)
                    .append(this.wide, that.wide)
                    .isEquals();
        }
        return result;
    }

    public City copy() {
        try {
            return (City) super.clone();
        } catch (CloneNotSupportedException e) {
            // Turns the checked exception into an unchecked one so callers of copy need no try
            // block.
            throw new RuntimeException("unable to clone city");
        }
    }
}
