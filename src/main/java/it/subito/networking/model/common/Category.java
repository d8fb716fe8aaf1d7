/*
 * Holds category data that Gson maps from the key, friendly_name, value, macrocategory_id and
 * weight JSON keys. weight is a nullable Integer, so an absent weight differs from 0. The class
 * has no setters and is parcelled through Category$$Parcelable. equals and hashCode both use only
 * the four string fields, null-safely, so two categories that differ only in weight compare equal
 * and share a hash.
 */
package it.subito.networking.model.common;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Maps metadata about a category.
 */
@Parcel
public class Category {
    @SerializedName("key")
    private String mKey;

    @SerializedName("friendly_name")
    private String mFriendlyName;

    @SerializedName("value")
    private String mValue;

    @SerializedName("macrocategory_id")
    private String mMacroCategoryId;

    /**
     * A nullable wrapper, so getWeight may return null where no weight was set.
     */
    @SerializedName("weight")
    private Integer mWeight;

    public Category(String key, String friendlyName, String value, String macroCategoryId,
            Integer weight) {
        mKey = key;
        mFriendlyName = friendlyName;
        mValue = value;
        mMacroCategoryId = macroCategoryId;
        mWeight = weight;
    }

    public String getKey() {
        return mKey;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public String getValue() {
        return mValue;
    }

    public String getMacroCategoryId() {
        return mMacroCategoryId;
    }

    public Integer getWeight() {
        return mWeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Category)) {
            return false;
        }

        // Each field check treats two nulls as equal and a null against a non-null as different.
        Category category = (Category) o;

        if (mKey != null ? !mKey.equals(category.mKey) : category.mKey != null) {
            return false;
        }
        if (mFriendlyName != null
                ? !mFriendlyName.equals(category.mFriendlyName) : category.mFriendlyName != null) {
            return false;
        }
        if (mValue != null ? !mValue.equals(category.mValue) : category.mValue != null) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (mMacroCategoryId != null ? !mMacroCategoryId.equals(category.mMacroCategoryId)
                : category.mMacroCategoryId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based combination over the same four fields as equals, with null contributing 0, so
        // equal objects keep equal hashes.
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + (mFriendlyName != null ? mFriendlyName.hashCode() : 0);
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        result = 31 * result + (mMacroCategoryId != null ? mMacroCategoryId.hashCode() : 0);
        return result;
    }
}
