/*
 * Flattens a UserAd, with every nested model it holds, into an Android Parcel and rebuilds it from
 * one, so the ad can be passed wherever Android expects a Parcelable. writeToParcel walks down
 * through the writeX helpers, and the Parcel constructor mirrors that walk through the matching
 * readX helpers. Each reader must consume values in exactly the order its writer produced them,
 * because a Parcel stores no field names. A nullable object is preceded by an int marker, -1 for
 * null and 1 for present. A list is preceded by its size, or -1 for a null list, and each element
 * then carries its own marker.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.networking.model.Geo;
import it.subito.networking.model.Urls;
import it.subito.networking.model.common.Category;
import it.subito.networking.model.common.DataValue;
import it.subito.networking.model.common.Feature;
import it.subito.networking.model.common.Image;
import it.subito.networking.model.geo.City;
import it.subito.networking.model.geo.Region;
import it.subito.networking.model.geo.Town;
import it.subito.networking.model.geo.Zone;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelWrapper;

public class UserAd$$Parcelable implements Parcelable, ParcelWrapper<it.subito.networking.model.account.UserAd> {

    /**
     * The wrapped ad. It may be null, which writeToParcel encodes as a single -1.
     */
    private it.subito.networking.model.account.UserAd userAd;

    public UserAd$$Parcelable(Parcel parcel) {
        // Reads the leading marker first. A value of -1 means a null ad was written, so nothing
        // more is consumed; any other value leads into readUserAd.
        userAd = parcel.readInt() == -1 ? null : readUserAd(parcel);
    }

    public UserAd$$Parcelable(it.subito.networking.model.account.UserAd userAd) {
        // Keeps the given reference as is, so whatever state the ad has when writeToParcel runs is
        // what gets written.
        this.userAd = userAd;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The outer marker lets a null ad round-trip; the Parcel constructor checks for exactly
        // -1.
        if (userAd == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUserAd(userAd, parcel, flags);
        }
    }

    /**
     * Consumes adType, body, category, dates, features, images, statistics, subject, urn, geo and
     * urls in the order writeUserAd wrote them. It then passes them to UserAd's constructor, whose
     * parameters follow that same order.
     */
    private it.subito.networking.model.account.UserAd readUserAd(Parcel parcel) {
        DataValue adType = parcel.readInt() == -1 ? null : readDataValue(parcel);
        String body = parcel.readString();
        Category category = parcel.readInt() == -1 ? null : readCategory(parcel);
        Dates dates = parcel.readInt() == -1 ? null : readDates(parcel);
        int featureCount = parcel.readInt();
        ArrayList<Feature> features;
        // A negative count, which writeUserAd produces only as -1 for a null list, restores null.
        // A count of 0 gives an empty list, so null and empty stay distinct after a round trip.
        if (featureCount < 0) {
            features = null;
        } else {
            features = new ArrayList<>();
            for (int i = 0; i < featureCount; i++) {
                // Each element has its own marker. For example, the list [f1, null] is written as
                // 2, 1, f1's fields, -1, and is read back as two entries with the second one null.
                features.add(parcel.readInt() == -1 ? null : readFeature(parcel));
            }
        }
        int imageCount = parcel.readInt();
        ArrayList<Image> images;
        // Same null-versus-empty rule as for features, applied to the image list written by
        // writeUserAd.
        if (imageCount < 0) {
            images = null;
        } else {
            images = new ArrayList<>();
            for (int i = 0; i < imageCount; i++) {
                images.add(parcel.readInt() == -1 ? null : readImage(parcel));
            }
        }
        AdStats statistics = parcel.readInt() == -1 ? null : readAdStats(parcel);
        String subject = parcel.readString();
        String urn = parcel.readString();
        Geo geo = parcel.readInt() == -1 ? null : readGeo(parcel);
        Urls urls = parcel.readInt() == -1 ? null : readUrls(parcel);
        return new UserAd(adType, body, category, dates, features, images, statistics, subject, urn, geo, urls);
    }

    /**
     * Mirrors writeDataValue field for field. Level and weight are primitive ints, so they carry
     * no presence marker.
     */
    private DataValue readDataValue(Parcel parcel) {
        String key = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        String value = parcel.readString();
        int weight = parcel.readInt();
        return new DataValue(key, label, level, value, weight);
    }

    private Category readCategory(Parcel parcel) {
        String key = parcel.readString();
        String friendlyName = parcel.readString();
        String value = parcel.readString();
        String macroCategoryId = parcel.readString();
        // The first readInt consumes the presence marker written by writeCategory (-1 or 1). Only
        // when that marker is non-negative does the second readInt consume the weight itself. With
        // marker 1 and weight 7 the result is Integer 7; with marker -1 nothing more is read and
        // the weight stays null.
        Integer weight = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        return new Category(key, friendlyName, value, macroCategoryId, weight);
    }

    private Dates readDates(Parcel parcel) {
        // Both dates travel as serialized objects rather than as longs. The casts rely on
        // writeDates having stored Date values with display first and expiry second.
        Date display = (Date) parcel.readSerializable();
        Date expiry = (Date) parcel.readSerializable();
        return new Dates(display, expiry);
    }

    /**
     * Three strings come before the value list. The list stays null when the count read is
     * negative, and its elements use the same per-item marker as the features list.
     */
    private Feature readFeature(Parcel parcel) {
        ArrayList<DataValue> values = null;
        String label = parcel.readString();
        String type = parcel.readString();
        String uri = parcel.readString();
        int valueCount = parcel.readInt();
        if (valueCount >= 0) {
            values = new ArrayList<>();
            for (int i = 0; i < valueCount; i++) {
                values.add(parcel.readInt() == -1 ? null : readDataValue(parcel));
            }
        }
        return new Feature(label, type, uri, values);
    }

    /**
     * An Image holds only its scale list, so the count, or -1 for null, is the first value read.
     */
    private Image readImage(Parcel parcel) {
        ArrayList<Image.Scale> scales = null;
        int scaleCount = parcel.readInt();
        if (scaleCount >= 0) {
            scales = new ArrayList<>();
            for (int i = 0; i < scaleCount; i++) {
                scales.add(parcel.readInt() == -1 ? null : readImageScale(parcel));
            }
        }
        return new Image(scales);
    }

    private Image.Scale readImageScale(Parcel parcel) {
        String sizeName = parcel.readString();
        // The scale type travels as the enum constant's name, written by writeImageScale.
        // Enum.valueOf throws IllegalArgumentException if the stored name no longer matches a
        // constant of Image.ScaleType; a null name skips the lookup.
        Image.ScaleType size = sizeName == null ? null : Enum.valueOf(Image.ScaleType.class, sizeName);
        String uri = parcel.readString();
        return new Image.Scale(size, uri);
    }

    /**
     * Three plain ints with no markers, read in the order writeAdStats writes them: messages,
     * position, views.
     */
    private AdStats readAdStats(Parcel parcel) {
        int messages = parcel.readInt();
        int position = parcel.readInt();
        int views = parcel.readInt();
        return new AdStats(messages, position, views);
    }

    /**
     * Reads interleaved markers and strings in writeGeo's order: city, label, region, town, type,
     * uri, zone, map, originalRegion.
     */
    private Geo readGeo(Parcel parcel) {
        City city = parcel.readInt() == -1 ? null : readCity(parcel);
        String label = parcel.readString();
        Region region = parcel.readInt() == -1 ? null : readRegion(parcel);
        Town town = parcel.readInt() == -1 ? null : readTown(parcel);
        String type = parcel.readString();
        String uri = parcel.readString();
        Zone zone = parcel.readInt() == -1 ? null : readZone(parcel);
        Geo.Map map = parcel.readInt() == -1 ? null : readGeoMap(parcel);
        // A second region, read with the same helper as the first, so its wire layout is
        // identical.
        Region originalRegion = parcel.readInt() == -1 ? null : readRegion(parcel);
        return new Geo(city, label, region, town, type, uri, zone, map, originalRegion);
    }

    private City readCity(Parcel parcel) {
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        String friendlyName = parcel.readString();
        String shortName = parcel.readString();
        String istatCode = parcel.readString();
        String regionId = parcel.readString();
        return new City(key, value, label, level, friendlyName, shortName, istatCode, regionId);
    }

    private Region readRegion(Parcel parcel) {
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        String friendlyName = parcel.readString();
        String neighborsRegionsKey = parcel.readString();
        // Recurses for the nested original region until it reads a -1 marker. A region wrapping
        // one original region that has none therefore reads two full Region layouts and ends on
        // -1.
        Region originalRegion = parcel.readInt() == -1 ? null : readRegion(parcel);
        return new Region(key, value, label, level, friendlyName, neighborsRegionsKey, originalRegion);
    }

    private Town readTown(Parcel parcel) {
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        String friendlyName = parcel.readString();
        String shortName = parcel.readString();
        String istatCode = parcel.readString();
        String regionId = parcel.readString();
        String cityId = parcel.readString();
        // The flag comes from writeTown as 1 or 0; any value other than 1 reads back as false.
        boolean hasZone = parcel.readInt() == 1;
        return new Town(key, value, label, level, friendlyName, shortName, istatCode, regionId, cityId, hasZone);
    }

    private Zone readZone(Parcel parcel) {
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        String friendlyName = parcel.readString();
        String shortName = parcel.readString();
        String istatCode = parcel.readString();
        String regionId = parcel.readString();
        String cityId = parcel.readString();
        String townId = parcel.readString();
        return new Zone(key, value, label, level, friendlyName, shortName, istatCode, regionId, cityId, townId);
    }

    /**
     * Coordinates and zoom are carried as strings. Zoom sits between latitude and longitude here
     * and in writeGeoMap, so both methods must keep that order.
     */
    private Geo.Map readGeoMap(Parcel parcel) {
        String address = parcel.readString();
        String latitude = parcel.readString();
        String zoom = parcel.readString();
        String longitude = parcel.readString();
        String zip = parcel.readString();
        return new Geo.Map(address, latitude, zoom, longitude, zip);
    }

    /**
     * Web comes before mobile, matching writeUserAd's order.
     */
    private Urls readUrls(Parcel parcel) {
        String web = parcel.readString();
        String mobile = parcel.readString();
        return new Urls(web, mobile);
    }

    /**
     * Produces the layout that readUserAd consumes. Adding a field means inserting it at the same
     * position in both methods, or every later value will be read out of place.
     */
    private void writeUserAd(it.subito.networking.model.account.UserAd userAd, Parcel parcel, int flags) {
        if (userAd.getAdType() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDataValue(userAd.getAdType(), parcel, flags);
        }
        parcel.writeString(userAd.getBody());
        if (userAd.getCategory() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCategory(userAd.getCategory(), parcel, flags);
        }
        if (userAd.getDates() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDates(userAd.getDates(), parcel, flags);
        }
        if (userAd.getFeatures() == null) {
            parcel.writeInt(-1);
        } else {
            // The list size replaces the usual 1 marker, so readUserAd knows how many element
            // entries follow.
            parcel.writeInt(userAd.getFeatures().size());
            for (Feature feature : userAd.getFeatures()) {
                if (feature == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeFeature(feature, parcel, flags);
                }
            }
        }
        if (userAd.getImages() == null) {
            parcel.writeInt(-1);
        } else {
            // Images use the same size-then-per-element-marker layout as features.
            parcel.writeInt(userAd.getImages().size());
            for (Image image : userAd.getImages()) {
                if (image == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeImage(image, parcel, flags);
                }
            }
        }
        if (userAd.getStatistics() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAdStats(userAd.getStatistics(), parcel, flags);
        }
        parcel.writeString(userAd.getSubject());
        parcel.writeString(userAd.getUrn());
        if (userAd.getGeo() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGeo(userAd.getGeo(), parcel, flags);
        }
        if (userAd.getUrls() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUrls(userAd.getUrls(), parcel, flags);
        }
    }

    /**
     * Writes no leading marker; the caller writes it. This method is also used for each entry in a
     * feature's value list.
     */
    private void writeDataValue(DataValue dataValue, Parcel parcel, int flags) {
        parcel.writeString(dataValue.getKey());
        parcel.writeString(dataValue.getLabel());
        parcel.writeInt(dataValue.getLevel());
        parcel.writeString(dataValue.getValue());
        parcel.writeInt(dataValue.getWeight());
    }

    private void writeCategory(Category category, Parcel parcel, int flags) {
        parcel.writeString(category.getKey());
        parcel.writeString(category.getFriendlyName());
        parcel.writeString(category.getValue());
        parcel.writeString(category.getMacroCategoryId());
        // The weight is a nullable Integer, so it gets its own -1 or 1 marker before the value,
        // which readCategory checks with a sign test.
        if (category.getWeight() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(category.getWeight());
        }
    }

    private void writeDates(Dates dates, Parcel parcel, int flags) {
        // The dates are stored as serializable objects, display first, then expiry.
        parcel.writeSerializable(dates.getDisplay());
        parcel.writeSerializable(dates.getExpiry());
    }

    private void writeFeature(Feature feature, Parcel parcel, int flags) {
        parcel.writeString(feature.getLabel());
        parcel.writeString(feature.getType());
        parcel.writeString(feature.getUri());
        if (feature.getValues() == null) {
            parcel.writeInt(-1);
        } else {
            // The value count precedes the items, so readFeature can tell a null list (-1) from an
            // empty one (0).
            parcel.writeInt(feature.getValues().size());
            for (DataValue dataValue : feature.getValues()) {
                if (dataValue == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeDataValue(dataValue, parcel, flags);
                }
            }
        }
    }

    private void writeImage(Image image, Parcel parcel, int flags) {
        if (image.getScales() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(image.getScales().size());
            for (Image.Scale scale : image.getScales()) {
                if (scale == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeImageScale(scale, parcel, flags);
                }
            }
        }
    }

    private void writeImageScale(Image.Scale scale, Parcel parcel, int flags) {
        Image.ScaleType size = scale.getSize();
        // Stores the constant's name rather than its ordinal, so reordering the enum's constants
        // does not change which value is read back.
        parcel.writeString(size == null ? null : size.name());
        parcel.writeString(scale.getUri());
    }

    /**
     * Stats are primitive ints and are written without markers.
     */
    private void writeAdStats(AdStats adStats, Parcel parcel, int flags) {
        parcel.writeInt(adStats.getMessages());
        parcel.writeInt(adStats.getPosition());
        parcel.writeInt(adStats.getViews());
    }

    private void writeGeo(Geo geo, Parcel parcel, int flags) {
        if (geo.getCity() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCity(geo.getCity(), parcel, flags);
        }
        parcel.writeString(geo.getLabel());
        if (geo.getRegion() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRegion(geo.getRegion(), parcel, flags);
        }
        if (geo.getTown() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTown(geo.getTown(), parcel, flags);
        }
        parcel.writeString(geo.getType());
        parcel.writeString(geo.getUri());
        if (geo.getZone() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeZone(geo.getZone(), parcel, flags);
        }
        if (geo.getMap() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGeoMap(geo.getMap(), parcel, flags);
        }
        // The original region is written last, after the map, which is where readGeo expects it.
        if (geo.getOriginalRegion() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRegion(geo.getOriginalRegion(), parcel, flags);
        }
    }

    private void writeCity(City city, Parcel parcel, int flags) {
        parcel.writeString(city.getKey());
        parcel.writeString(city.getValue());
        parcel.writeString(city.getLabel());
        parcel.writeInt(city.getLevel());
        parcel.writeString(city.getFriendlyName());
        parcel.writeString(city.getShortName());
        parcel.writeString(city.getIstatCode());
        parcel.writeString(city.getRegionId());
    }

    private void writeRegion(Region region, Parcel parcel, int flags) {
        parcel.writeString(region.getKey());
        parcel.writeString(region.getValue());
        parcel.writeString(region.getLabel());
        parcel.writeInt(region.getLevel());
        parcel.writeString(region.getFriendlyName());
        parcel.writeString(region.getNeighborsRegionsKey());
        // Nested original regions are written depth-first through this same method, so the
        // reader's recursion sees the same nesting.
        if (region.getOriginalRegion() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRegion(region.getOriginalRegion(), parcel, flags);
        }
    }

    private void writeTown(Town town, Parcel parcel, int flags) {
        parcel.writeString(town.getKey());
        parcel.writeString(town.getValue());
        parcel.writeString(town.getLabel());
        parcel.writeInt(town.getLevel());
        parcel.writeString(town.getFriendlyName());
        parcel.writeString(town.getShortName());
        parcel.writeString(town.getIstatCode());
        parcel.writeString(town.getRegionId());
        parcel.writeString(town.getCityId());
        // The boolean is encoded as the int 1 or 0, since readTown compares against 1.
        parcel.writeInt(town.hasZone() ? 1 : 0);
    }

    private void writeZone(Zone zone, Parcel parcel, int flags) {
        parcel.writeString(zone.getKey());
        parcel.writeString(zone.getValue());
        parcel.writeString(zone.getLabel());
        parcel.writeInt(zone.getLevel());
        parcel.writeString(zone.getFriendlyName());
        parcel.writeString(zone.getShortName());
        parcel.writeString(zone.getIstatCode());
        parcel.writeString(zone.getRegionId());
        parcel.writeString(zone.getCityId());
        parcel.writeString(zone.getTownId());
    }

    private void writeGeoMap(Geo.Map map, Parcel parcel, int flags) {
        parcel.writeString(map.getAddress());
        parcel.writeString(map.getLatitude());
        parcel.writeString(map.getZoom());
        parcel.writeString(map.getLongitude());
        parcel.writeString(map.getZip());
    }

    private void writeUrls(Urls urls, Parcel parcel, int flags) {
        parcel.writeString(urls.getWeb());
        parcel.writeString(urls.getMobile());
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public it.subito.networking.model.account.UserAd getParcel() {
        return userAd;
    }

    /**
     * Android finds this public static field by name when it unmarshals the wrapper.
     * createFromParcel delegates to the Parcel constructor above.
     */
    public static final Parcelable.Creator<UserAd$$Parcelable> CREATOR = new Parcelable.Creator<UserAd$$Parcelable>() {
        @Override
        public UserAd$$Parcelable createFromParcel(Parcel parcel) {
            return new UserAd$$Parcelable(parcel);
        }

        @Override
        public UserAd$$Parcelable[] newArray(int size) {
            return new UserAd$$Parcelable[size];
        }
    };
}
