/*
 * Extends GeoObject with a city's friendly name, short name, ISTAT code and region id, filled
 * either from JSON by Gson or through the constructor. equals requires the other object to be a
 * City that matches on the inherited key, value, label and level. It then compares the four extra
 * fields, treating null as equal only to null. hashCode folds the same fields into the parent's
 * hash, so equal cities give equal hashes.
 */
package it.subito.networking.model.geo;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class City extends GeoObject {

    @SerializedName("friendly_name")
    private String mFriendlyName;

    @SerializedName("short_name")
    private String mShortName;

    @SerializedName("istat")
    private String mIstatCode;

    @SerializedName("region_id")
    private String mRegionId;

    /**
     * The first four arguments go to GeoObject; the rest are stored here unchanged.
     */
    public City(String key, String value, String label, int level, String friendlyName,
                String shortName, String istatCode, String regionId) {
        super(key, value, label, level);
        mFriendlyName = friendlyName;
        mShortName = shortName;
        mIstatCode = istatCode;
        mRegionId = regionId;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public String getShortName() {
        return mShortName;
    }

    public String getIstatCode() {
        return mIstatCode;
    }

    public String getRegionId() {
        return mRegionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also admits subclasses such as Town at this check.
        if (!(o instanceof City)) {
            return false;
        }
        // The parent comparison runs first, so key, value, label and level must already match
        // before the City fields are checked.
        if (!super.equals(o)) {
            return false;
        }

        City city = (City) o;

        // Null-safe comparison: two nulls count as equal, and one null against a non-null counts
        // as different.
        if (mFriendlyName != null ?
                !mFriendlyName.equals(city.mFriendlyName) : city.mFriendlyName != null) {
            return false;
        }
        if (mShortName != null ? !mShortName.equals(city.mShortName) : city.mShortName != null) {
            return false;
        }
        if (mIstatCode != null ? !mIstatCode.equals(city.mIstatCode) : city.mIstatCode != null) {
            return false;
        }
        return !(mRegionId != null ? !mRegionId.equals(city.mRegionId) : city.mRegionId != null);

    }

    @Override
    public int hashCode() {
        // Starts from GeoObject's hash and folds in each field with multiplier 31, where a null
        // field adds 0. If all four fields are null, the result is 31^4 (923521) times the parent
        // hash, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (mFriendlyName != null ? mFriendlyName.hashCode() : 0);
        result = 31 * result + (mShortName != null ? mShortName.hashCode() : 0);
        result = 31 * result + (mIstatCode != null ? mIstatCode.hashCode() : 0);
        result = 31 * result + (mRegionId != null ? mRegionId.hashCode() : 0);
        return result;
    }
}
