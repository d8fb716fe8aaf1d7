/*
 * One field of an ad-parameter form, read from JSON, that may hold nested child fields.
 * deserialize walks the children recursively, links each one to its parent, numbers them by
 * position and rewrites a bare "E" suffix as the euro sign. Equality and hashing use only the qs
 * value, with null read as empty.
 */
package it.subito.models;

import android.text.TextUtils;

import com.google.api.client.util.Key;

public class AdParamField extends BaseJsonModel {

    @Key("value_list")
    private String listname;

    @Key("label")
    private String label;

    @Key("param")
    private String param;

    @Key("qs")
    private String qs;

    @Key("suffix")
    private String suffix;

    @Key("url")
    private String url;

    @Key("multi")
    private int multi;

    @Key("require")
    private String require;

    @Key("reverse")
    private int reverse;

    @Key("category_id")
    private int categoryId;

    @Key("ad_type")
    private String adType;

    @Key("index")
    private int index;

    /**
     * Child fields, filled only by JSON parsing and wired to this field in deserialize.
     */
    @Key("fields")
    private AdParamField[] fields;

    @Key("default_param")
    private AdParam defaultAdParam;

    /**
     * Not a JSON key, so it is set only by a parent's deserialize.
     */
    private AdParamField parent;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public boolean equals(Object obj) {
        return !(!(obj instanceof AdParamField)) && this.getQs().equals(((AdParamField) obj).getQs());
    }

    public String getQs() {
        return (qs == null) ? "" : qs;
    }

    public String getSuffix() {
        // Adds a trailing space to a non-empty suffix; e.g. "km" becomes "km ", and null or ""
        // becomes "".
        return (TextUtils.isEmpty(suffix)) ? "" : suffix+" ";
    }

    @Override
    public int hashCode() {
        return getQs().hashCode();
    }

    @Override
    public void deserialize() {
        if(fields != null) {
            int nextIndex = 0;
            for(AdParamField field : this.fields) {
                field.setParent(this);
                // Indices start at 0 and follow array order, so the second child gets 1.
                field.setIndex(nextIndex++);
                // Recursion runs before the suffix check, so grandchildren are linked and numbered
                // as well.
                field.deserialize();
                // Compares against the spaced form that getSuffix returns; after the swap
                // getSuffix yields "€ ".
                if(field.getSuffix().equals("E "))
                    field.setSuffix("€");
            }
        }
    }

    @Override
    public void serialize() {}

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParent(AdParamField adParamField) {
        parent = adParamField;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
