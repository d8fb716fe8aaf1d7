/*
 * Extends GeoObject with a friendly name, a neighbors key and an optional original region.
 * getNeighborsRegion derives a new Region keyed by the neighbors key, reusing this region's label,
 * level and friendly name and linking back to this region as its original. hasNeighbors decides
 * whether that derivation happens. equals and hashCode add only the friendly name to the inherited
 * fields.
 */
package it.subito.networking.model.geo;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Region extends GeoObject {

    @SerializedName("friendly_name")
    private String mFriendlyName;

    @SerializedName("neighbors")
    private String mNeighborsRegionsKey;

    @SerializedName("original_region")
    private Region mOriginalRegion;

    public Region(String key, String value, String label, int level, String friendlyName,
                  String neighborsRegionsKey, Region originalRegion) {
        super(key, value, label, level);
        mFriendlyName = friendlyName;
        mNeighborsRegionsKey = neighborsRegionsKey;
        mOriginalRegion = originalRegion;
    }

    /**
     * Convenience form that leaves the original region null.
     */
    public Region(String key, String value, String label, int level,
                  String friendlyName, String neighborsRegionsKey) {
        this(key, value, label, level, friendlyName, neighborsRegionsKey, /* originalRegion */ null);
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Region)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        Region region = (Region) o;

        // Beyond the parent fields, only the friendly name is compared; the neighbors key and the
        // original region take no part in equality.
        return !(mFriendlyName != null ?
                !mFriendlyName.equals(region.mFriendlyName) : region.mFriendlyName != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mFriendlyName != null ? mFriendlyName.hashCode() : 0);
        return result;
    }

    public String getNeighborsRegionsKey() {
        return mNeighborsRegionsKey;
    }

    public Region getOriginalRegion() {
        return mOriginalRegion;
    }

    /**
     * True when the neighbors key differs from this region's own key. Key "a" with neighbors key
     * "b" gives true, equal keys give false, and a null neighbors key also gives true.
     */
    public boolean hasNeighbors() {
        return !getKey().equals(getNeighborsRegionsKey());
    }

    /**
     * keyValue becomes the new region's value; the derived region has a null neighbors key and
     * keeps this region as its original, which Region$$Parcelable writes as a nested region.
     * Returns null when hasNeighbors is false.
     */
    public Region getNeighborsRegion(String keyValue) {
        return hasNeighbors() ?
                new Region(getNeighborsRegionsKey(), keyValue, getLabel(), getLevel(),
                        getFriendlyName(), /* neighborsRegionsKey */ null,
                        /* originalRegion */ this) :
                null;
    }
}
