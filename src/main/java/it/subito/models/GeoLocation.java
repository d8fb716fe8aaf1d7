/*
 * Holds the region id, city id and status of a location. Every new instance starts with region 11
 * and city 4, set through resetDefaults, until other values are set.
 */
package it.subito.models;

import com.google.api.client.util.Key;

/**
 * Geo location information
 *
 */
public class GeoLocation extends BaseJsonModel {

    @Key("region")
    private int regionId;

    @Key("city")
    private int cityId;

    @Key("status")
    private String status;

    public GeoLocation() {
        super();
        // Running resetDefaults here means region and city never start at the int default 0.
        this.resetDefaults();
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }


    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Restores the same pair the constructor sets; status is left unchanged.
     */
    public void resetDefaults() {
        setRegionId(11);
        setCityId(4);
    }

    @Override public void serialize() {

    }

    @Override public void deserialize() {

    }
}
