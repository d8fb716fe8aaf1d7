/*
 * Zone is a Town whose constructor always passes true for hasZone and adds its parent town id,
 * which Gson reads from "town_id". equals needs super.equals to pass and then compares town ids,
 * with two null ids counting as equal. hashCode folds the id into the Town hash using the
 * multiplier 31, with a null id counting as 0.
 */
package it.subito.networking.model.geo;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A structure representing a zone inside a town
 */
@Parcel
public class Zone extends Town {

    // PARCELABLE FIELDS //////////////////////////////////////////////////////

    @SerializedName("town_id")
    private String mTownId;

    public Zone(
            String key,
            String value,
            String label,
            int level,
            String friendlyName,
            String shortName,
            String istatCode,
            String regionId,
            String cityId,
            String townId
    ) {
        super(
                key,
                value,
                label,
                level,
                friendlyName,
                shortName,
                istatCode,
                regionId,
                cityId,
                true
        );

        mTownId = townId;
    }

    public String getTownId() {
        return mTownId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check rejects plain Town objects before super.equals runs.
        if (!(o instanceof Zone)) return false;
        if (!super.equals(o)) return false;

        Zone zone = (Zone) o;

        return !(mTownId != null ? !mTownId.equals(zone.mTownId) : zone.mTownId != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mTownId != null ? mTownId.hashCode() : 0);
        return result;
    }
}
