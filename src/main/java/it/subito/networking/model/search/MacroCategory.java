/*
 * Groups categories under one macro-category identifier. It is filled by Gson from the categories
 * and identifier keys, or by the constructor that MacroCategory$$Parcelable calls; getCategories
 * returns the stored array itself, not a copy.
 */
package it.subito.networking.model.search;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MacroCategory {

    @SerializedName("categories")
    private Category[] mCategories;

    @SerializedName("identifier")
    private String mId;

    public MacroCategory(String id, Category[] categories) {
        mId = id;
        mCategories = categories;
    }

    public Category[] getCategories() {
        return mCategories;
    }

    public String getId() {
        return mId;
    }

}
