/*
 * A category read from JSON, with its level, parent, ad-type codes, per-key prices and nested
 * ad-parameter list. Categories sort by name and are equal when their non-null ids match.
 * serialize splits the comma-separated ad types into categoryAdTypes, and falls back to just "s"
 * when none are given.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Category extends BaseJsonModel implements Comparable {

    @Key("id")
    private Integer id;

    @Key("name")
    private String name;

    @Key("level")
    private int level;

    @Key("parent")
    private Integer parent;

    @Key("phone_verification")
    private int phoneVerification;

    @Key("ad_types")
    private String adTypes;

    @Key("only_private")
    private int onlyPrivate;

    @Key("adparams")
    private AdParamFieldList fields;

    @Key("price")
    private Map<String, String> price;

    //added from serialization
    @Key("def_types")
    private String[] categoryAdTypes;

    @Key("index")
    private int index;

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException for an argument that is not a Category, and
        // NullPointerException when either name is null.
        return this.compareByName((Category) obj);
    }

	public int compareByName(Category other) {
        return this.getName().compareTo(other.getName());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Category) {
            Integer id = getId();
            // A category without an id equals nothing, not even itself.
            if (id != null) {
                return id.equals(((Category) obj).getId());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).toHashCode();
    }

    public String getPriceFor(String apKey) {
        // Falls back to "0" when the key is missing or every price is "0"; e.g. prices {a:"0",
        // b:"5"} give "5" for b, "0" for a and "0" for an absent c.
        return (hasPrice() && price.containsKey(apKey)) ? price.get(apKey) : "0";
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRoot() {
        // Level 0 marks a top-level category.
        return level == 0;
    }

    public boolean hasPrice() {
        if (price != null) {
            for (String p : price.values()) {
                // Any entry other than "0" counts, so a map holding only "0" values counts as
                // having no price.
                if (!p.equals("0")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean requiresPhoneVerification() {
        return phoneVerification > 0;
    }

    @Override
    public void serialize() {
        // E.g. "s,k" gives {"s","k"}, and a missing value gives {"s"}. Spaces are kept, so "s, k"
        // yields " k" as the second code.
        categoryAdTypes = (adTypes != null)
                ? adTypes.split(",") : new String[]{"s"};
    }

    @Override
    public void deserialize() {}
}
