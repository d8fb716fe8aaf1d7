/*
 * Holds one category: its identifier, parent macro-category id, ad types, default ad type and
 * zone-support flag. Gson fills it through the @SerializedName keys, or the constructor fills it,
 * which Category$$Parcelable calls when reading a Parcel. There are no setters.
 */
package it.subito.networking.model.search;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Category {

    @SerializedName("ad_types")
    private String[] mAdTypes;

    @SerializedName("default_ad_type")
    private String mDefaultAdType;

    @SerializedName("identifier")
    private String mId;

    private String mMacroCategoryId;

    @SerializedName("supports_city_zones")
    private boolean mSupportsCityZones;

    public Category(String id, String macroCategoryId, String[] adTypes, String defaultAdType,
            boolean supportsCityZones) {
        mId = id;
        mMacroCategoryId = macroCategoryId;
        mAdTypes = adTypes;
        mDefaultAdType = defaultAdType;
        mSupportsCityZones = supportsCityZones;
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this Category
     * too.
     */
    public String[] getAdTypes() {
        return mAdTypes;
    }

    public String getDefaultAdType() {
        return mDefaultAdType;
    }

    public String getMacroCategoryId() {
        return mMacroCategoryId;
    }

    public boolean supportsZones() {
        return mSupportsCityZones;
    }

}
