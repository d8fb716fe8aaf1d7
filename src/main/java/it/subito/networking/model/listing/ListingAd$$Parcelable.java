/*
 * Converts a ListingAd and every object nested in it to and from an android.os.Parcel, and wraps
 * it for the Parceler library through ParcelWrapper. Writing starts at writeToParcel, which emits
 * a presence marker and then calls writeListingAd, which descends through one write method per
 * nested type; reading starts at the Parcel constructor, reached through CREATOR.createFromParcel,
 * and mirrors that path through the matching read methods. Each nullable object is preceded by an
 * int marker (-1 for null, 1 for present), and each list by its size or -1 for null, with every
 * element carrying its own marker. A Parcel stores no field names, so each read method must
 * consume values in exactly the order its write counterpart produced them; adding, dropping or
 * reordering a value on one side only shifts every later value and corrupts the rest of the ad.
 */
package it.subito.networking.model.listing;

import it.subito.networking.model.Advertiser;
import it.subito.networking.model.Geo;
import it.subito.networking.model.Urls;
import it.subito.networking.model.account.Dates;
import it.subito.networking.model.common.Category;
import it.subito.networking.model.common.DataValue;
import it.subito.networking.model.common.Feature;
import it.subito.networking.model.common.Image;
import it.subito.networking.model.geo.City;
import it.subito.networking.model.geo.Region;
import it.subito.networking.model.geo.Town;
import it.subito.networking.model.geo.Zone;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class ListingAd$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<it.subito.networking.model.listing.ListingAd>
{

    /**
     * The wrapped ad, returned by getParcel; it may be null, in which case writeToParcel writes
     * only the -1 marker.
     */
    private it.subito.networking.model.listing.ListingAd listingAd$$0;

    /**
     * Android looks up a public static field named CREATOR to rebuild this Parcelable from a
     * Parcel, so the name and modifiers must stay as they are.
     */
    public final static ParcelCreator CREATOR = new ParcelCreator();

    /**
     * Reads the marker written by writeToParcel: -1 means a null ad was wrapped and nothing else
     * follows; any other value means readListingAd's data comes next.
     */
    public ListingAd$$Parcelable(android.os.Parcel parcel$$0) {
        it.subito.networking.model.listing.ListingAd listingAd$$1;
        if (parcel$$0.readInt() == -1) {
            listingAd$$1 = null;
        } else {
            listingAd$$1 = readListingAd(parcel$$0);
        }
        listingAd$$0 = listingAd$$1;
    }

    /**
     * Wraps an existing ad for writing; the reference is stored as is, so changes made to the ad
     * before writeToParcel runs end up in the parcel.
     */
    public ListingAd$$Parcelable(it.subito.networking.model.listing.ListingAd listingAd$$2) {
        listingAd$$0 = listingAd$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        // The marker must come first because the Parcel constructor reads it before anything else.
        if (listingAd$$0 == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeListingAd(listingAd$$0, parcel$$1, flags);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public it.subito.networking.model.listing.ListingAd getParcel() {
        return listingAd$$0;
    }

    /**
     * Consumes values in writeListingAd's order: dates, features, images, urn, geo, category, ad
     * type, subject, body, advertiser, urls. Dates, features and images are read into locals
     * first, and the rest are read inline as constructor arguments.
     */
    private it.subito.networking.model.listing.ListingAd readListingAd(android.os.Parcel parcel$$3) {
        Dates dates$$2 = (parcel$$3 .readInt() == -1) ? null : readDates(parcel$$3);
        ArrayList<Feature> features$$0;
        // The count is -1 for a null list or the list size otherwise. For example, two features
        // give 2, then a marker and a body per feature. An empty list writes 0 and comes back as
        // an empty list, not null.
        int featureCount = parcel$$3 .readInt();
        if (featureCount < 0) {
            features$$0 = null;
        } else {
            features$$0 = new ArrayList<>();
            for (int i = 0; i < featureCount; i++) {
                // Each element has its own marker, so null entries inside the list survive the
                // round trip in their original positions.
                features$$0 .add((parcel$$3 .readInt() == -1) ? null : readFeature(parcel$$3));
            }
        }
        ArrayList<Image> images$$0;
        int imageCount = parcel$$3 .readInt();
        if (imageCount < 0) {
            images$$0 = null;
        } else {
            images$$0 = new ArrayList<>();
            for (int i = 0; i < imageCount; i++) {
                images$$0 .add((parcel$$3 .readInt() == -1) ? null : readImage(parcel$$3));
            }
        }
        // Java evaluates arguments left to right, so the inline reads happen in the listed order.
        // This argument order must match the write order in writeListingAd, and the constructor's
        // parameter order must match this list.
        it.subito.networking.model.listing.ListingAd listingAd$$4 = new it.subito.networking.model.listing.ListingAd(
            dates$$2,
            features$$0,
            images$$0,
            parcel$$3 .readString(),
            (parcel$$3 .readInt() == -1) ? null : readGeo(parcel$$3),
            (parcel$$3 .readInt() == -1) ? null : readCategory(parcel$$3),
            (parcel$$3 .readInt() == -1) ? null : readDataValue(parcel$$3),
            parcel$$3 .readString(),
            parcel$$3 .readString(),
            (parcel$$3 .readInt() == -1) ? null : readAdvertiser(parcel$$3),
            (parcel$$3 .readInt() == -1) ? null : readUrls(parcel$$3)
        );
        return listingAd$$4;
    }

    /**
     * Two Serializable Date values, display then expiry, in the order writeDates writes them; a
     * null date written by writeSerializable is read back as null.
     */
    private Dates readDates(android.os.Parcel parcel$$4) {
        Dates dates$$0 = new Dates(
            ((java.util.Date) parcel$$4 .readSerializable()),
            ((java.util.Date) parcel$$4 .readSerializable())
        );
        return dates$$0;
    }

    /**
     * Reads label, type and uri, then the values list. The list uses the same -1-or-size count and
     * per-element markers as the lists in readListingAd.
     */
    private Feature readFeature(android.os.Parcel parcel$$5) {
        String label$$0 = parcel$$5 .readString();
        String type$$0 = parcel$$5 .readString();
        String uri$$0 = parcel$$5 .readString();
        ArrayList<DataValue> values$$0 = null;
        int valueCount = parcel$$5 .readInt();
        if (valueCount >= 0) {
            values$$0 = new ArrayList<>();
            for (int i = 0; i < valueCount; i++) {
                values$$0 .add((parcel$$5 .readInt() == -1) ? null : readDataValue(parcel$$5));
            }
        }
        Feature feature$$0 = new Feature(
            label$$0,
            type$$0,
            uri$$0,
            values$$0
        );
        return feature$$0;
    }

    /**
     * Reads key, label, level, value and weight in that order. The same layout serves both the ad
     * type and each feature value.
     */
    private DataValue readDataValue(android.os.Parcel parcel$$6) {
        DataValue dataValue$$0 = new DataValue(
            parcel$$6 .readString(),
            parcel$$6 .readString(),
            parcel$$6 .readInt(),
            parcel$$6 .readString(),
            parcel$$6 .readInt()
        );
        return dataValue$$0;
    }

    /**
     * An image consists only of its scales list: a count of -1 yields null, and 0 yields an empty
     * list.
     */
    private Image readImage(android.os.Parcel parcel$$7) {
        ArrayList<Image.Scale> scales$$0 = null;
        int scaleCount = parcel$$7 .readInt();
        if (scaleCount >= 0) {
            scales$$0 = new ArrayList<>();
            for (int i = 0; i < scaleCount; i++) {
                scales$$0 .add((parcel$$7 .readInt() == -1) ? null : readImageScale(parcel$$7));
            }
        }
        Image image$$0 = new Image(scales$$0);
        return image$$0;
    }

    private Image.Scale readImageScale(android.os.Parcel parcel$$8) {
        // The scale size is stored by enum constant name. A null name yields null, and a name that
        // is not a constant of Image.ScaleType makes Enum.valueOf throw IllegalArgumentException.
        String size$$0 = parcel$$8 .readString();
        Image.Scale scale$$0 = new Image.Scale(
            ((size$$0)==null?null:Enum.valueOf(Image.ScaleType.class, size$$0)),
            parcel$$8 .readString()
        );
        return scale$$0;
    }

    /**
     * Reads city, label, region, town, type, uri, zone, map and original region. readRegion is
     * used for both the region and the original region, which sits last to match writeGeo.
     */
    private Geo readGeo(android.os.Parcel parcel$$9) {
        Geo geo$$0 = new Geo(
            (parcel$$9 .readInt() == -1) ? null : readCity(parcel$$9),
            parcel$$9 .readString(),
            (parcel$$9 .readInt() == -1) ? null : readRegion(parcel$$9),
            (parcel$$9 .readInt() == -1) ? null : readTown(parcel$$9),
            parcel$$9 .readString(),
            parcel$$9 .readString(),
            (parcel$$9 .readInt() == -1) ? null : readZone(parcel$$9),
            (parcel$$9 .readInt() == -1) ? null : readMap(parcel$$9),
            (parcel$$9 .readInt() == -1) ? null : readRegion(parcel$$9)
        );
        return geo$$0;
    }

    /**
     * Reads key, value, label, level, friendly name, short name, istat code and region id, with
     * level as the only int.
     */
    private City readCity(android.os.Parcel parcel$$10) {
        City city$$0 = new City(
            parcel$$10 .readString(),
            parcel$$10 .readString(),
            parcel$$10 .readString(),
            parcel$$10 .readInt(),
            parcel$$10 .readString(),
            parcel$$10 .readString(),
            parcel$$10 .readString(),
            parcel$$10 .readString()
        );
        return city$$0;
    }

    /**
     * Calls itself for the nested original region. The recursion stops at the first -1 marker, so
     * a chain of two regions reads one full region, a marker of 1, another region, then -1.
     */
    private Region readRegion(android.os.Parcel parcel$$11) {
        Region region$$0 = new Region(
            parcel$$11 .readString(),
            parcel$$11 .readString(),
            parcel$$11 .readString(),
            parcel$$11 .readInt(),
            parcel$$11 .readString(),
            parcel$$11 .readString(),
            (parcel$$11 .readInt() == -1) ? null : readRegion(parcel$$11)
        );
        return region$$0;
    }

    /**
     * The final int is 1 for true and anything else for false, matching the 1/0 that writeTown
     * writes for hasZone.
     */
    private Town readTown(android.os.Parcel parcel$$12) {
        Town town$$0 = new Town(
            parcel$$12 .readString(),
            parcel$$12 .readString(),
            parcel$$12 .readString(),
            parcel$$12 .readInt(),
            parcel$$12 .readString(),
            parcel$$12 .readString(),
            parcel$$12 .readString(),
            parcel$$12 .readString(),
            parcel$$12 .readString(),
            (parcel$$12 .readInt()==1)
        );
        return town$$0;
    }

    /**
     * Reads ten values, with level as the fourth and only int, in the order writeZone writes them.
     */
    private Zone readZone(android.os.Parcel parcel$$13) {
        Zone zone$$0 = new Zone(
            parcel$$13 .readString(),
            parcel$$13 .readString(),
            parcel$$13 .readString(),
            parcel$$13 .readInt(),
            parcel$$13 .readString(),
            parcel$$13 .readString(),
            parcel$$13 .readString(),
            parcel$$13 .readString(),
            parcel$$13 .readString(),
            parcel$$13 .readString()
        );
        return zone$$0;
    }

    /**
     * The order is address, latitude, zoom, longitude and zip, with zoom between the two
     * coordinates. The Geo.Map constructor's parameter order must follow it.
     */
    private Geo.Map readMap(android.os.Parcel parcel$$14) {
        Geo.Map map$$0 = new Geo.Map(
            parcel$$14 .readString(),
            parcel$$14 .readString(),
            parcel$$14 .readString(),
            parcel$$14 .readString(),
            parcel$$14 .readString()
        );
        return map$$0;
    }

    /**
     * The weight is a marker followed by the value. A weight of 5 is written as 1, 5: the first
     * read gives 1, which is not negative, so the second read yields 5, autoboxed. A null weight
     * writes only -1, and the ternary skips the second read.
     */
    private Category readCategory(android.os.Parcel parcel$$15) {
        Category category$$0 = new Category(
            parcel$$15 .readString(),
            parcel$$15 .readString(),
            parcel$$15 .readString(),
            parcel$$15 .readString(),
            ((parcel$$15 .readInt() < 0)?null: parcel$$15 .readInt())
        );
        return category$$0;
    }

    /**
     * The two booleans (company, phone hidden) are stored as ints where 1 means true. The order is
     * name, company, email, phone, phone hidden, vat and user id.
     */
    private Advertiser readAdvertiser(android.os.Parcel parcel$$16) {
        Advertiser advertiser$$0 = new Advertiser(
            parcel$$16 .readString(),
            (parcel$$16 .readInt()==1),
            parcel$$16 .readString(),
            parcel$$16 .readString(),
            (parcel$$16 .readInt()==1),
            parcel$$16 .readString(),
            parcel$$16 .readString()
        );
        return advertiser$$0;
    }

    /**
     * Reads the web URL, then the mobile URL.
     */
    private Urls readUrls(android.os.Parcel parcel$$17) {
        Urls urls$$0 = new Urls(
            parcel$$17 .readString(),
            parcel$$17 .readString()
        );
        return urls$$0;
    }

    /**
     * Defines the layout that readListingAd consumes. The flags value is only passed down to the
     * nested write methods.
     */
    private void writeListingAd(it.subito.networking.model.listing.ListingAd listingAd$$5, android.os.Parcel parcel$$18, int int$$2) {
        if ((listingAd$$5 .getDates())==null) {
            parcel$$18 .writeInt(-1);
        } else {
            parcel$$18 .writeInt(1);
            writeDates(listingAd$$5 .getDates(), parcel$$18, int$$2);
        }
        if ((listingAd$$5 .getFeatures())==null) {
            parcel$$18 .writeInt(-1);
        } else {
            // The size is written before the elements so the reader knows how many
            // marker-plus-body entries follow.
            parcel$$18 .writeInt(listingAd$$5 .getFeatures().size());
            for (it.subito.networking.model.common.Feature feature : listingAd$$5 .getFeatures()) {
                if (feature == null) {
                    parcel$$18 .writeInt(-1);
                } else {
                    parcel$$18 .writeInt(1);
                    writeFeature(feature, parcel$$18, int$$2);
                }
            }
        }
        if ((listingAd$$5 .getImages())==null) {
            parcel$$18 .writeInt(-1);
        } else {
            parcel$$18 .writeInt(listingAd$$5 .getImages().size());
            for (it.subito.networking.model.common.Image image : listingAd$$5 .getImages()) {
                if (image == null) {
                    parcel$$18 .writeInt(-1);
                } else {
                    parcel$$18 .writeInt(1);
                    writeImage(image, parcel$$18, int$$2);
                }
            }
        }
        // writeString encodes null itself, so plain string fields need no marker.
        parcel$$18 .writeString(listingAd$$5 .getUrn());
        if ((listingAd$$5 .getGeo())==null) {
            parcel$$18 .writeInt(-1);
        } else {
            parcel$$18 .writeInt(1);
            writeGeo(listingAd$$5 .getGeo(), parcel$$18, int$$2);
        }
        if ((listingAd$$5 .getCategory())==null) {
            parcel$$18 .writeInt(-1);
        } else {
            parcel$$18 .writeInt(1);
            writeCategory(listingAd$$5 .getCategory(), parcel$$18, int$$2);
        }
        if ((listingAd$$5 .getAdType())==null) {
            parcel$$18 .writeInt(-1);
        } else {
            parcel$$18 .writeInt(1);
            writeDataValue(listingAd$$5 .getAdType(), parcel$$18, int$$2);
        }
        parcel$$18 .writeString(listingAd$$5 .getSubject());
        parcel$$18 .writeString(listingAd$$5 .getBody());
        if ((listingAd$$5 .getAdvertiser())==null) {
            parcel$$18 .writeInt(-1);
        } else {
            parcel$$18 .writeInt(1);
            writeAdvertiser(listingAd$$5 .getAdvertiser(), parcel$$18, int$$2);
        }
        if ((listingAd$$5 .getUrls())==null) {
            parcel$$18 .writeInt(-1);
        } else {
            parcel$$18 .writeInt(1);
            writeUrls(listingAd$$5 .getUrls(), parcel$$18, int$$2);
        }
    }

    private void writeDates(Dates dates$$1, android.os.Parcel parcel$$19, int int$$3) {
        // Display first, then expiry, matching readDates.
        parcel$$19 .writeSerializable(dates$$1 .getDisplay());
        parcel$$19 .writeSerializable(dates$$1 .getExpiry());
    }

    private void writeFeature(it.subito.networking.model.common.Feature feature$$1, android.os.Parcel parcel$$20, int int$$4) {
        parcel$$20 .writeString(feature$$1 .getLabel());
        parcel$$20 .writeString(feature$$1 .getType());
        parcel$$20 .writeString(feature$$1 .getUri());
        if ((feature$$1 .getValues())==null) {
            parcel$$20 .writeInt(-1);
        } else {
            parcel$$20 .writeInt(feature$$1 .getValues().size());
            for (DataValue dataValue : feature$$1 .getValues()) {
                if (dataValue == null) {
                    parcel$$20 .writeInt(-1);
                } else {
                    parcel$$20 .writeInt(1);
                    writeDataValue(dataValue, parcel$$20, int$$4);
                }
            }
        }
    }

    private void writeDataValue(DataValue dataValue$$1, android.os.Parcel parcel$$21, int int$$5) {
        parcel$$21 .writeString(dataValue$$1 .getKey());
        parcel$$21 .writeString(dataValue$$1 .getLabel());
        parcel$$21 .writeInt(dataValue$$1 .getLevel());
        parcel$$21 .writeString(dataValue$$1 .getValue());
        parcel$$21 .writeInt(dataValue$$1 .getWeight());
    }

    private void writeImage(Image image$$1, android.os.Parcel parcel$$22, int int$$6) {
        if ((image$$1 .getScales())==null) {
            parcel$$22 .writeInt(-1);
        } else {
            parcel$$22 .writeInt(image$$1 .getScales().size());
            for (it.subito.networking.model.common.Image.Scale scale : image$$1 .getScales()) {
                if (scale == null) {
                    parcel$$22 .writeInt(-1);
                } else {
                    parcel$$22 .writeInt(1);
                    writeImageScale(scale, parcel$$22, int$$6);
                }
            }
        }
    }

    private void writeImageScale(Image.Scale scale$$1, android.os.Parcel parcel$$23, int int$$7) {
        Image.ScaleType size$$1 = scale$$1 .getSize();
        // Storing the constant's name rather than its ordinal lets readImageScale restore it with
        // Enum.valueOf.
        parcel$$23 .writeString((size$$1==null)?null:size$$1 .name());
        parcel$$23 .writeString(scale$$1 .getUri());
    }

    private void writeGeo(Geo geo$$1, android.os.Parcel parcel$$24, int int$$8) {
        if ((geo$$1 .getCity())==null) {
            parcel$$24 .writeInt(-1);
        } else {
            parcel$$24 .writeInt(1);
            writeCity(geo$$1 .getCity(), parcel$$24, int$$8);
        }
        parcel$$24 .writeString(geo$$1 .getLabel());
        if ((geo$$1 .getRegion())==null) {
            parcel$$24 .writeInt(-1);
        } else {
            parcel$$24 .writeInt(1);
            writeRegion(geo$$1 .getRegion(), parcel$$24, int$$8);
        }
        if ((geo$$1 .getTown())==null) {
            parcel$$24 .writeInt(-1);
        } else {
            parcel$$24 .writeInt(1);
            writeTown(geo$$1 .getTown(), parcel$$24, int$$8);
        }
        parcel$$24 .writeString(geo$$1 .getType());
        parcel$$24 .writeString(geo$$1 .getUri());
        if ((geo$$1 .getZone())==null) {
            parcel$$24 .writeInt(-1);
        } else {
            parcel$$24 .writeInt(1);
            writeZone(geo$$1 .getZone(), parcel$$24, int$$8);
        }
        if ((geo$$1 .getMap())==null) {
            parcel$$24 .writeInt(-1);
        } else {
            parcel$$24 .writeInt(1);
            writeMap(geo$$1 .getMap(), parcel$$24, int$$8);
        }
        // The original region must stay last here because readGeo reads it as its final argument.
        if ((geo$$1 .getOriginalRegion())==null) {
            parcel$$24 .writeInt(-1);
        } else {
            parcel$$24 .writeInt(1);
            writeRegion(geo$$1 .getOriginalRegion(), parcel$$24, int$$8);
        }
    }

    private void writeCity(City city$$1, android.os.Parcel parcel$$25, int int$$9) {
        parcel$$25 .writeString(city$$1 .getKey());
        parcel$$25 .writeString(city$$1 .getValue());
        parcel$$25 .writeString(city$$1 .getLabel());
        parcel$$25 .writeInt(city$$1 .getLevel());
        parcel$$25 .writeString(city$$1 .getFriendlyName());
        parcel$$25 .writeString(city$$1 .getShortName());
        parcel$$25 .writeString(city$$1 .getIstatCode());
        parcel$$25 .writeString(city$$1 .getRegionId());
    }

    private void writeRegion(Region region$$1, android.os.Parcel parcel$$26, int int$$10) {
        parcel$$26 .writeString(region$$1 .getKey());
        parcel$$26 .writeString(region$$1 .getValue());
        parcel$$26 .writeString(region$$1 .getLabel());
        parcel$$26 .writeInt(region$$1 .getLevel());
        parcel$$26 .writeString(region$$1 .getFriendlyName());
        parcel$$26 .writeString(region$$1 .getNeighborsRegionsKey());
        // Recurses into the region's own original region; each level writes its own marker so
        // readRegion knows when the chain ends.
        if ((region$$1 .getOriginalRegion())==null) {
            parcel$$26 .writeInt(-1);
        } else {
            parcel$$26 .writeInt(1);
            writeRegion(region$$1 .getOriginalRegion(), parcel$$26, int$$10);
        }
    }

    private void writeTown(Town town$$1, android.os.Parcel parcel$$27, int int$$11) {
        parcel$$27 .writeString(town$$1 .getKey());
        parcel$$27 .writeString(town$$1 .getValue());
        parcel$$27 .writeString(town$$1 .getLabel());
        parcel$$27 .writeInt(town$$1 .getLevel());
        parcel$$27 .writeString(town$$1 .getFriendlyName());
        parcel$$27 .writeString(town$$1 .getShortName());
        parcel$$27 .writeString(town$$1 .getIstatCode());
        parcel$$27 .writeString(town$$1 .getRegionId());
        parcel$$27 .writeString(town$$1 .getCityId());
        // Booleans are written as 1 or 0 because readTown compares the int with 1.
        parcel$$27 .writeInt(town$$1 .hasZone()?1:0);
    }

    private void writeZone(Zone zone$$1, android.os.Parcel parcel$$28, int int$$12) {
        parcel$$28 .writeString(zone$$1 .getKey());
        parcel$$28 .writeString(zone$$1 .getValue());
        parcel$$28 .writeString(zone$$1 .getLabel());
        parcel$$28 .writeInt(zone$$1 .getLevel());
        parcel$$28 .writeString(zone$$1 .getFriendlyName());
        parcel$$28 .writeString(zone$$1 .getShortName());
        parcel$$28 .writeString(zone$$1 .getIstatCode());
        parcel$$28 .writeString(zone$$1 .getRegionId());
        parcel$$28 .writeString(zone$$1 .getCityId());
        parcel$$28 .writeString(zone$$1 .getTownId());
    }

    private void writeMap(Geo.Map map$$1, android.os.Parcel parcel$$29, int int$$13) {
        parcel$$29 .writeString(map$$1 .getAddress());
        parcel$$29 .writeString(map$$1 .getLatitude());
        parcel$$29 .writeString(map$$1 .getZoom());
        parcel$$29 .writeString(map$$1 .getLongitude());
        parcel$$29 .writeString(map$$1 .getZip());
    }

    private void writeCategory(Category category$$1, android.os.Parcel parcel$$30, int int$$14) {
        parcel$$30 .writeString(category$$1 .getKey());
        parcel$$30 .writeString(category$$1 .getFriendlyName());
        parcel$$30 .writeString(category$$1 .getValue());
        parcel$$30 .writeString(category$$1 .getMacroCategoryId());
        // Weight is a nullable boxed value, so it needs a marker before its int, unlike the
        // primitive levels elsewhere.
        if ((category$$1 .getWeight())==null) {
            parcel$$30 .writeInt(-1);
        } else {
            parcel$$30 .writeInt(1);
            parcel$$30 .writeInt(category$$1 .getWeight());
        }
    }

    private void writeAdvertiser(Advertiser advertiser$$1, android.os.Parcel parcel$$31, int int$$15) {
        parcel$$31 .writeString(advertiser$$1 .getName());
        parcel$$31 .writeInt(advertiser$$1 .isCompany()?1:0);
        parcel$$31 .writeString(advertiser$$1 .getEmail());
        parcel$$31 .writeString(advertiser$$1 .getPhone());
        parcel$$31 .writeInt(advertiser$$1 .isPhoneHidden()?1:0);
        parcel$$31 .writeString(advertiser$$1 .getVat());
        parcel$$31 .writeString(advertiser$$1 .getUserId());
    }

    private void writeUrls(Urls urls$$1, android.os.Parcel parcel$$32, int int$$16) {
        parcel$$32 .writeString(urls$$1 .getWeb());
        parcel$$32 .writeString(urls$$1 .getMobile());
    }

    /**
     * Builds the wrapper from a Parcel through the reading constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final class ParcelCreator
            implements android.os.Parcelable.Creator {


        @Override
        public it.subito.networking.model.listing.ListingAd$$Parcelable createFromParcel(android.os.Parcel parcel$$33) {
            return new ListingAd$$Parcelable(parcel$$33);
        }

        @Override
        public it.subito.networking.model.listing.ListingAd$$Parcelable[] newArray(int size) {
            return new ListingAd$$Parcelable[size];
        }
    }
}
