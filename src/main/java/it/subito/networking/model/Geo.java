/*
 * Holds an ad's location as parsed from the server's JSON and passed between screens. Gson fills
 * the private fields by reflection from the keys in @SerializedName, while Parceler's @Parcel,
 * through Geo$$Parcelable, rebuilds instances with the full constructor and reads them with the
 * getters. The nested Map holds the map point the same way. Neither class has setters, so a Geo is
 * only changed by building a new one.
 */
package it.subito.networking.model;

import com.google.gson.annotations.SerializedName;

import it.subito.networking.model.geo.City;
import it.subito.networking.model.geo.Region;
import it.subito.networking.model.geo.Town;
import it.subito.networking.model.geo.Zone;

import org.parceler.Parcel;

/**
 * Where an ad is: its place at each level, the map point and, for ads shown in a neighbouring
 * region, the region it was inserted in.
 */
@Parcel
public class Geo {

    @SerializedName("city")
    private City mCity;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("region")
    private Region mRegion;

    @SerializedName("town")
    private Town mTown;

    @SerializedName("type")
    private String mType;

    @SerializedName("uri")
    private String mUri;

    @SerializedName("zone")
    private Zone mZone;

    @SerializedName("map")
    private Map mMap;

    /**
     * Parsed from the "original_region" key; Geo$$Parcelable writes it last, after the map.
     */
    @SerializedName("original_region")
    private Region mOriginalRegion;

    /**
     * Geo$$Parcelable calls this with values in this exact argument order, so reordering the
     * parameters changes where its reads land.
     */
    public Geo(City city, String label, Region region, Town town, String type, String uri, Zone zone, Map map, Region originalRegion) {
        mCity = city;
        mLabel = label;
        mRegion = region;
        mTown = town;
        mType = type;
        mUri = uri;
        mZone = zone;
        mMap = map;
        mOriginalRegion = originalRegion;
    }

    public City getCity() {
        return mCity;
    }

    public String getLabel() {
        return mLabel;
    }

    public Region getRegion() {
        return mRegion;
    }

    public Town getTown() {
        return mTown;
    }

    public String getType() {
        return mType;
    }

    public String getUri() {
        return mUri;
    }

    public Zone getZone() {
        return mZone;
    }

    public Map getMap() {
        return mMap;
    }

    public Region getOriginalRegion() {
        return mOriginalRegion;
    }

    /**
     * The map point of the ad; the values are the strings the server sends.
     */
    @Parcel
    public static class Map {

        @SerializedName("address")
        private String mAddress;

        @SerializedName("latitude")
        private String mLatitude;

        @SerializedName("zoom")
        private String mZoom;

        @SerializedName("longitude")
        private String mLongitude;

        /**
         * The JSON key is "zipcode" while the getter is getZip.
         */
        @SerializedName("zipcode")
        private String mZip;

        /**
         * Arguments go address, latitude, zoom, longitude, zip, the order Geo$Map$$Parcelable
         * reads them.
         */
        public Map(String address, String latitude, String zoom, String longitude, String zip) {
            mAddress = address;
            mLatitude = latitude;
            mZoom = zoom;
            mLongitude = longitude;
            mZip = zip;
        }

        public String getAddress() {
            return mAddress;
        }

        public String getLatitude() {
            return mLatitude;
        }

        public String getZoom() {
            return mZoom;
        }

        public String getLongitude() {
            return mLongitude;
        }

        public String getZip() {
            return mZip;
        }
    }
}
