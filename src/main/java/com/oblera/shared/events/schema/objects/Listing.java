/*
 * Listing describes a result list as an event target under namespace "listing", typed by the kind
 * of item it holds. Filters records the search criteria applied, mostly as strings, including
 * numeric bounds such as minPrice or maxYear. It uses enums for sorting and power unit, and lists
 * of coordinates or postal addresses for places.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

import java.util.List;

public class Listing<T extends SchemaObjectWithType> extends BaseContent implements Target {
    /**
     * SERIALIZED FIELDS
     */

    public Filters filters;
    public String category;
    /**
     * numItems is a separate field and is not derived from items.
     */
    public Integer numItems;
    public List<T> items;

    /**
     * CONSTRUCTOR
     */

    public Listing(@NonNull String businessDomain, @NonNull String id) {
        super(businessDomain, "listing", id);
    }

    /**
     * Without Gson names these serialize as their Java names; the empty parentheses change
     * nothing.
     */
    public enum SortingType {
        Relevance(),
        PublishedTimeAsc(),
        PublishedTimeDesc(),
        PriceAsc(),
        PriceDesc(),
        DistanceAsc(),
        MileageAsc(),
        MileageDesc(),
        YearAsc(),
        YearDesc(),
        Other
    }

    public enum PowerUnit {
        Kilowatt,
        Horsepower
    }

    /**
     * Filters is a static nested class, so it can be built without a Listing.
     */
    public static class Filters {
        public SortingType sorting;
        public String query;
        public String facility;
        public List<GeoCoordinates> geolocations; // in geolocation format
        public String carBrand;
        /**
         * urgent, photoOnly and searchInDescription are primitive booleans, so they default to
         * false and Gson writes them even when never set. The String fields, by contrast, stay
         * null and are omitted under Gson's defaults.
         */
        public boolean urgent;
        public String publishedTime;
        public String carModel;
        public String contractType;
        public String employmentType;
        public String industry;
        public List<PostalAddress> locations;
        public String locality;
        public String workTime;
        /**
         * Range bounds are held as strings, so callers must format numbers themselves.
         */
        public String minYear;
        public String postalCode;
        public String numResults;
        public String region;
        public String transmission;
        public String jobPosition;
        public String propertyType;
        public String jobSector;
        public String adType;
        public PowerUnit powerUnit;
        public boolean photoOnly;
        public String maxLandSurface;
        public String carType;
        public String doors;
        public String viewingDate;
        public String jobProvider;
        public String maxMileage;
        public String publisherType;
        public String delivery;
        public String maxSeats;
        public String maxPower;
        public String maxYear;
        public String newOrUsed;
        public String maxTotalPrice;
        public String minSeats;
        public String minPrice;
        public String minSurface;
        public String minRooms;
        public String carTaxCategory;
        public String minMileage;
        public String currency;
        public String experience;
        public boolean searchInDescription;
        public String gear;
        public String contractLength;
        public String occupationalCategory;
        public String minPower;
        public String ownershipType;
        public String maxPrice;
        public String minLandSurface;
        public String minTotalPrice;
        public String maxSurface;
        public String floor;
        public String education;
        public String fuelType;
        public String maxRooms;

    }
}
