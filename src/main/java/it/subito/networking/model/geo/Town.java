/*
 * Extends City with a city id and a has-zone flag, filled from JSON by Gson or through the
 * constructor. equals requires the City fields to match and then compares the city id null-safely.
 * hashCode adds the city id on top of City's hash, while the zone flag takes part in neither.
 */
package it.subito.networking.model.geo;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Town extends City {

    @SerializedName("city_id")
    private String mCityId;

    @SerializedName("has_zone")
    private boolean mHasZone;

    /**
     * The first eight arguments go to City unchanged.
     */
    public Town(String key, String value, String label, int level, String friendlyName,
                String shortName, String istatCode, String regionId, String cityId,
                boolean hasZone) {
        super(key, value, label, level, friendlyName, shortName, istatCode, regionId);
        mCityId = cityId;
        mHasZone = hasZone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // From this side, a plain City is never equal to a Town, since the instanceof check fails
        // first.
        if (!(o instanceof Town)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        Town town = (Town) o;

        return !(mCityId != null ? !mCityId.equals(town.mCityId) : town.mCityId != null);

    }

    public String getCityId() {
        return mCityId;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mCityId != null ? mCityId.hashCode() : 0);
        return result;
    }

    /**
     * Value of the has_zone flag as set by the constructor or by Gson.
     */
    public boolean hasZone() {
        return mHasZone;
    }
}
