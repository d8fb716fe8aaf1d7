/*
 * Converts a Shops object and everything it contains to and from an Android Parcel, one field at a
 * time. writeToParcel walks the object tree down through the write* methods. The Parcel
 * constructor, reached through CREATOR, rebuilds the tree with the matching read* methods. Both
 * sides share one layout: an int -1 marks a null object and 1 marks a present one. A list writes
 * its size, or -1 if the list is null, and then a marker before each element. Each read* method
 * must take values in exactly the order its write* partner produced them, or every later value in
 * the parcel is misread.
 */
package it.subito.networking.model.shops;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.networking.model.Geo;
import it.subito.networking.model.common.Category;
import it.subito.networking.model.common.Picture;
import it.subito.networking.model.geo.City;
import it.subito.networking.model.geo.Region;
import it.subito.networking.model.geo.Town;
import it.subito.networking.model.geo.Zone;

import org.parceler.ParcelWrapper;

/**
 * Wraps a single Shops instance so it can pass through Parcelable APIs; getParcel hands the
 * wrapped value back, which may be null.
 */
public class Shops$$Parcelable
    implements Parcelable, ParcelWrapper<Shops> {

  /**
   * The wrapped value. Only the two constructors assign it, and nothing replaces it afterwards.
   */
  private Shops shops;

  /**
   * Android looks up a public static field named CREATOR to rebuild Parcelable instances, so this
   * field's name and modifiers must stay as they are.
   */
  public static final Shops$$Parcelable.ShopsParcelableCreator CREATOR
      = new Shops$$Parcelable.ShopsParcelableCreator();

  /**
   * Expects the parcel to be positioned at the start of what writeToParcel produced. A leading -1
   * means a null Shops, and any other value means a Shops follows.
   */
  public Shops$$Parcelable(Parcel parcel) {
    shops = (parcel.readInt() == -1) ? null : readShops(parcel);
  }

  /**
   * Wraps an existing Shops for writing. A null Shops is allowed and is written as the single int
   * -1.
   */
  public Shops$$Parcelable(it.subito.networking.model.shops.Shops shops) {
    this.shops = shops;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The top-level null marker is written first so that the Parcel constructor can check it
    // before reading anything else.
    if (shops == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeShops(shops, parcel, flags);
    }
  }

  /**
   * Reads the list size written by writeShops. A negative size restores a null list, while 0 gives
   * an empty ArrayList, so null and empty stay different after the round trip. For example, the
   * ints 2, 1, <shop values>, -1 give a two-element list whose second entry is null. The result is
   * always an ArrayList, whatever List type was written.
   */
  private Shops readShops(Parcel parcel) {
    int count = parcel.readInt();
    java.util.ArrayList<it.subito.networking.model.shops.Shop> shopsList;
    if (count < 0) {
      shopsList = null;
    } else {
      shopsList = new java.util.ArrayList<it.subito.networking.model.shops.Shop>();
      for (int i = 0; i < count; i++) {
        // Each element carries its own marker, so null entries inside the list are kept in their
        // positions.
        shopsList.add((parcel.readInt() == -1) ? null : readShop(parcel));
      }
    }
    return new Shops(shopsList);
  }

  /**
   * Rebuilds one Shop by reading its eighteen values in the order writeShop writes them. Strings
   * go straight through readString, which carries null by itself. Each nested object is preceded
   * by its own marker, and each list by its size.
   */
  private it.subito.networking.model.shops.Shop readShop(Parcel parcel) {
    java.lang.String shopId;
    // count is reused by the four lists below and is set again before each loop.
    int count;
    shopId = parcel.readString();
    java.lang.String name;
    name = parcel.readString();
    it.subito.networking.model.Urls urls;
    urls = (parcel.readInt() == -1) ? null : readUrls(parcel);
    java.util.ArrayList<it.subito.networking.model.shops.CompanyReferent> companyReferentsList;
    count = parcel.readInt();
    companyReferentsList = null;
    // Same null-versus-empty rule as readShops: -1 leaves the list null, and 0 gives an empty
    // list.
    if (count >= 0) {
      companyReferentsList = new java.util.ArrayList<it.subito.networking.model.shops.CompanyReferent>();
      for (int i = 0; i < count; i++) {
        companyReferentsList.add((parcel.readInt() == -1) ? null : readCompanyReferent(parcel));
      }
    }
    java.lang.String email;
    email = parcel.readString();
    java.lang.String slogan;
    slogan = parcel.readString();
    java.lang.String description;
    description = parcel.readString();
    java.lang.String breakingNews;
    breakingNews = parcel.readString();
    java.lang.String website;
    website = parcel.readString();
    it.subito.networking.model.common.Picture logo;
    // logo and cover are both Pictures read by readPicture, so only their position tells them
    // apart; the logo-then-cover order must match writeShop.
    logo = (parcel.readInt() == -1) ? null : readPicture(parcel);
    it.subito.networking.model.common.Picture cover;
    cover = (parcel.readInt() == -1) ? null : readPicture(parcel);
    java.lang.String address;
    address = parcel.readString();
    it.subito.networking.model.Geo geo;
    geo = (parcel.readInt() == -1) ? null : readGeo(parcel);
    it.subito.networking.model.shops.OpeningTime openingTime;
    openingTime = (parcel.readInt() == -1) ? null : readOpeningTime(parcel);
    java.util.ArrayList<it.subito.networking.model.common.Picture> galleryList;
    count = parcel.readInt();
    galleryList = null;
    if (count >= 0) {
      galleryList = new java.util.ArrayList<it.subito.networking.model.common.Picture>();
      for (int i = 0; i < count; i++) {
        galleryList.add((parcel.readInt() == -1) ? null : readPicture(parcel));
      }
    }
    java.util.ArrayList<it.subito.networking.model.shops.PhoneNumber> phoneNumbersList;
    count = parcel.readInt();
    phoneNumbersList = null;
    if (count >= 0) {
      phoneNumbersList = new java.util.ArrayList<it.subito.networking.model.shops.PhoneNumber>();
      for (int i = 0; i < count; i++) {
        phoneNumbersList.add((parcel.readInt() == -1) ? null : readPhoneNumber(parcel));
      }
    }
    java.util.ArrayList<it.subito.networking.model.common.Category> categoriesList;
    count = parcel.readInt();
    categoriesList = null;
    if (count >= 0) {
      categoriesList = new java.util.ArrayList<it.subito.networking.model.common.Category>();
      for (int i = 0; i < count; i++) {
        categoriesList.add((parcel.readInt() == -1) ? null : readCategory(parcel));
      }
    }
    java.lang.String userId;
    userId = parcel.readString();
    return new Shop(shopId, name, urls, companyReferentsList, email, slogan, description, breakingNews, website, logo, cover, address, geo, openingTime, galleryList, phoneNumbersList, categoriesList, userId
        );
  }

  /**
   * Reads two nullable strings, web then mobile, mirroring writeUrls.
   */
  private it.subito.networking.model.Urls readUrls(Parcel parcel) {
    java.lang.String web;
    web = parcel.readString();
    java.lang.String mobile;
    mobile = parcel.readString();
    return new it.subito.networking.model.Urls(web, mobile);
  }

  /**
   * The avatar is an optional nested Picture, so a marker comes before its values.
   */
  private it.subito.networking.model.shops.CompanyReferent readCompanyReferent(Parcel parcel) {
    java.lang.String name;
    name = parcel.readString();
    java.lang.String jobTitle;
    jobTitle = parcel.readString();
    it.subito.networking.model.common.Picture avatar;
    avatar = (parcel.readInt() == -1) ? null : readPicture(parcel);
    return new CompanyReferent(name, jobTitle, avatar);
  }

  /**
   * A Picture is its uri followed by three optional scales in big, medium, small order. Each scale
   * has its own marker, so any of them may be null. For example, a picture with only a medium
   * scale is stored as uri, -1, 1, secureUri, uri, -1.
   */
  private it.subito.networking.model.common.Picture readPicture(Parcel parcel) {
    java.lang.String uri;
    uri = parcel.readString();
    it.subito.networking.model.common.Picture.Scale big;
    big = (parcel.readInt() == -1) ? null : readPictureScale(parcel);
    it.subito.networking.model.common.Picture.Scale medium;
    medium = (parcel.readInt() == -1) ? null : readPictureScale(parcel);
    it.subito.networking.model.common.Picture.Scale small;
    small = (parcel.readInt() == -1) ? null : readPictureScale(parcel);
    return new Picture(uri, big, medium, small);
  }

  /**
   * secureUri comes before uri, matching writePictureScale.
   */
  private it.subito.networking.model.common.Picture.Scale readPictureScale(Parcel parcel) {
    java.lang.String secureUri;
    secureUri = parcel.readString();
    java.lang.String uri;
    uri = parcel.readString();
    return new Picture.Scale(secureUri, uri);
  }

  /**
   * Reads the nine Geo values in writeGeo's order. region and originalRegion are both decoded by
   * readRegion, so only their position tells them apart.
   */
  private it.subito.networking.model.Geo readGeo(Parcel parcel) {
    it.subito.networking.model.geo.City city;
    city = (parcel.readInt() == -1) ? null : readCity(parcel);
    java.lang.String label;
    label = parcel.readString();
    it.subito.networking.model.geo.Region region;
    region = (parcel.readInt() == -1) ? null : readRegion(parcel);
    it.subito.networking.model.geo.Town town;
    town = (parcel.readInt() == -1) ? null : readTown(parcel);
    java.lang.String type;
    type = parcel.readString();
    java.lang.String uri;
    uri = parcel.readString();
    it.subito.networking.model.geo.Zone zone;
    zone = (parcel.readInt() == -1) ? null : readZone(parcel);
    it.subito.networking.model.Geo.Map map;
    map = (parcel.readInt() == -1) ? null : readGeoMap(parcel);
    it.subito.networking.model.geo.Region originalRegion;
    originalRegion = (parcel.readInt() == -1) ? null : readRegion(parcel);
    return new Geo(city, label, region, town, type, uri, zone, map, originalRegion);
  }

  /**
   * level is a primitive int written without a marker, so it never comes back null; the other
   * seven values are strings.
   */
  private it.subito.networking.model.geo.City readCity(Parcel parcel) {
    java.lang.String key;
    key = parcel.readString();
    java.lang.String value;
    value = parcel.readString();
    java.lang.String label;
    label = parcel.readString();
    int level;
    level = parcel.readInt();
    java.lang.String friendlyName;
    friendlyName = parcel.readString();
    java.lang.String shortName;
    shortName = parcel.readString();
    java.lang.String istatCode;
    istatCode = parcel.readString();
    java.lang.String regionId;
    regionId = parcel.readString();
    return new City(key, value, label, level, friendlyName, shortName, istatCode, regionId);
  }

  /**
   * Recursive: a Region may hold another Region in originalRegion, and reading follows the chain
   * until a -1 marker ends it. For example, a region with one original is stored as its six
   * values, 1, the original's six values, -1.
   */
  private it.subito.networking.model.geo.Region readRegion(Parcel parcel) {
    java.lang.String key;
    key = parcel.readString();
    java.lang.String value;
    value = parcel.readString();
    java.lang.String label;
    label = parcel.readString();
    int level;
    level = parcel.readInt();
    java.lang.String friendlyName;
    friendlyName = parcel.readString();
    java.lang.String neighborsRegionsKey;
    neighborsRegionsKey = parcel.readString();
    it.subito.networking.model.geo.Region originalRegion;
    originalRegion = (parcel.readInt() == -1) ? null : readRegion(parcel);
    return new Region(key, value, label, level, friendlyName, neighborsRegionsKey, originalRegion);
  }

  private it.subito.networking.model.geo.Town readTown(Parcel parcel) {
    java.lang.String key;
    key = parcel.readString();
    java.lang.String value;
    value = parcel.readString();
    java.lang.String label;
    label = parcel.readString();
    int level;
    level = parcel.readInt();
    java.lang.String friendlyName;
    friendlyName = parcel.readString();
    java.lang.String shortName;
    shortName = parcel.readString();
    java.lang.String istatCode;
    istatCode = parcel.readString();
    java.lang.String regionId;
    regionId = parcel.readString();
    java.lang.String cityId;
    cityId = parcel.readString();
    boolean hasZone;
    // hasZone is stored as 1 for true and 0 for false; only an exact 1 reads back as true.
    hasZone = parcel.readInt() == 1;
    return new Town(key, value, label, level, friendlyName, shortName, istatCode, regionId, cityId, hasZone);
  }

  /**
   * Same leading layout as Town, except that the last value is the string townId instead of the
   * hasZone flag.
   */
  private it.subito.networking.model.geo.Zone readZone(Parcel parcel) {
    java.lang.String key;
    key = parcel.readString();
    java.lang.String value;
    value = parcel.readString();
    java.lang.String label;
    label = parcel.readString();
    int level;
    level = parcel.readInt();
    java.lang.String friendlyName;
    friendlyName = parcel.readString();
    java.lang.String shortName;
    shortName = parcel.readString();
    java.lang.String istatCode;
    istatCode = parcel.readString();
    java.lang.String regionId;
    regionId = parcel.readString();
    java.lang.String cityId;
    cityId = parcel.readString();
    java.lang.String townId;
    townId = parcel.readString();
    return new Zone(key, value, label, level, friendlyName, shortName, istatCode, regionId, cityId, townId);
  }

  /**
   * Coordinates and zoom are kept as strings. The order is address, latitude, zoom, longitude,
   * zip, as in writeGeoMap, so latitude and longitude are not adjacent.
   */
  private it.subito.networking.model.Geo.Map readGeoMap(Parcel parcel) {
    java.lang.String address;
    address = parcel.readString();
    java.lang.String latitude;
    latitude = parcel.readString();
    java.lang.String zoom;
    zoom = parcel.readString();
    java.lang.String longitude;
    longitude = parcel.readString();
    java.lang.String zip;
    zip = parcel.readString();
    return new Geo.Map(address, latitude, zoom, longitude, zip);
  }

  /**
   * Seven optional OpeningDays, mon through sun, each behind its own marker; swapping two reads
   * would silently move a day's hours to another day.
   */
  private it.subito.networking.model.shops.OpeningTime readOpeningTime(Parcel parcel) {
    it.subito.networking.model.shops.OpeningDay mon;
    mon = (parcel.readInt() == -1) ? null : readOpeningDay(parcel);
    it.subito.networking.model.shops.OpeningDay tue;
    tue = (parcel.readInt() == -1) ? null : readOpeningDay(parcel);
    it.subito.networking.model.shops.OpeningDay wed;
    wed = (parcel.readInt() == -1) ? null : readOpeningDay(parcel);
    it.subito.networking.model.shops.OpeningDay thu;
    thu = (parcel.readInt() == -1) ? null : readOpeningDay(parcel);
    it.subito.networking.model.shops.OpeningDay fri;
    fri = (parcel.readInt() == -1) ? null : readOpeningDay(parcel);
    it.subito.networking.model.shops.OpeningDay sat;
    sat = (parcel.readInt() == -1) ? null : readOpeningDay(parcel);
    it.subito.networking.model.shops.OpeningDay sun;
    sun = (parcel.readInt() == -1) ? null : readOpeningDay(parcel);
    return new OpeningTime(mon, tue, wed, thu, fri, sat, sun);
  }

  /**
   * Three optional slots, day, am and pm, each behind its own marker and in the same order as
   * writeOpeningDay.
   */
  private it.subito.networking.model.shops.OpeningDay readOpeningDay(Parcel parcel) {
    it.subito.networking.model.shops.OpeningTimeSlot day;
    day = (parcel.readInt() == -1) ? null : readOpeningTimeSlot(parcel);
    it.subito.networking.model.shops.OpeningTimeSlot am;
    am = (parcel.readInt() == -1) ? null : readOpeningTimeSlot(parcel);
    it.subito.networking.model.shops.OpeningTimeSlot pm;
    pm = (parcel.readInt() == -1) ? null : readOpeningTimeSlot(parcel);
    return new OpeningDay(day, am, pm);
  }

  private it.subito.networking.model.shops.OpeningTimeSlot readOpeningTimeSlot(Parcel parcel) {
    it.subito.networking.model.shops.OpeningTimeSlot.Status status;
    java.lang.String statusName;
    statusName = parcel.readString();
    // The status enum is stored as its name() string, and a null string means no status.
    // Enum.valueOf throws IllegalArgumentException when the name matches no constant, so renaming
    // a Status constant breaks parcels written under the old name.
    status = statusName == null ? null : Enum.valueOf(OpeningTimeSlot.Status.class, statusName);
    java.lang.String from;
    from = parcel.readString();
    java.lang.String to;
    to = parcel.readString();
    return new OpeningTimeSlot(status, from, to);
  }

  /**
   * Reads label then value, both nullable strings.
   */
  private it.subito.networking.model.shops.PhoneNumber readPhoneNumber(Parcel parcel) {
    java.lang.String label;
    label = parcel.readString();
    java.lang.String value;
    value = parcel.readString();
    return new PhoneNumber(label, value);
  }

  private it.subito.networking.model.common.Category readCategory(Parcel parcel) {
    java.lang.String key;
    key = parcel.readString();
    java.lang.String friendlyName;
    friendlyName = parcel.readString();
    java.lang.String value;
    value = parcel.readString();
    java.lang.String macroCategoryId;
    macroCategoryId = parcel.readString();
    java.lang.Integer weight;
    // The first readInt is the presence marker from writeCategory, and the second call reads the
    // weight only when that marker is not negative. The calls run left to right, so the ints 1, 7
    // give a weight of 7, while -1 stops reading and gives a null weight.
    weight = parcel.readInt() < 0 ? null : parcel.readInt();
    return new Category(key, friendlyName, value, macroCategoryId, weight);
  }

  /**
   * Only called with a non-null Shops, because writeToParcel handles the top-level null. Writes -1
   * for a null list, or the size followed by a 1 or -1 marker for each element.
   */
  private void writeShops(it.subito.networking.model.shops.Shops shops, Parcel parcel,
      int flags) {
    if (shops.getShops() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(shops.getShops().size());
      for (it.subito.networking.model.shops.Shop shopsItem : shops.getShops()) {
        if (shopsItem == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writeShop(shopsItem, parcel, flags);
        }
      }
    }
  }

  /**
   * Writes the eighteen Shop values in exactly the order readShop reads them; adding, removing or
   * reordering a value here needs the same change there.
   */
  private void writeShop(it.subito.networking.model.shops.Shop shop, Parcel parcel, int flags) {
    parcel.writeString(shop.getShopId());
    parcel.writeString(shop.getName());
    if (shop.getUrls() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeUrls(shop.getUrls(), parcel, flags);
    }
    // A list writes its size in place of the usual 1, so one int is both the null flag and the
    // loop count for the reader.
    if (shop.getCompanyReferents() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(shop.getCompanyReferents().size());
      for (it.subito.networking.model.shops.CompanyReferent companyReferentsItem : shop.getCompanyReferents()) {
        if (companyReferentsItem == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writeCompanyReferent(companyReferentsItem, parcel, flags);
        }
      }
    }
    // Strings need no marker because Parcel.writeString records null itself.
    parcel.writeString(shop.getEmail());
    parcel.writeString(shop.getSlogan());
    parcel.writeString(shop.getDescription());
    parcel.writeString(shop.getBreakingNews());
    parcel.writeString(shop.getWebsite());
    if (shop.getLogo() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePicture(shop.getLogo(), parcel, flags);
    }
    if (shop.getCover() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePicture(shop.getCover(), parcel, flags);
    }
    parcel.writeString(shop.getAddress());
    if (shop.getGeo() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeGeo(shop.getGeo(), parcel, flags);
    }
    if (shop.getOpeningTime() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningTime(shop.getOpeningTime(), parcel, flags);
    }
    if (shop.getGallery() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(shop.getGallery().size());
      for (it.subito.networking.model.common.Picture galleryItem : shop.getGallery()) {
        if (galleryItem == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writePicture(galleryItem, parcel, flags);
        }
      }
    }
    if (shop.getPhoneNumbers() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(shop.getPhoneNumbers().size());
      for (it.subito.networking.model.shops.PhoneNumber phoneNumbersItem : shop.getPhoneNumbers()) {
        if (phoneNumbersItem == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writePhoneNumber(phoneNumbersItem, parcel, flags);
        }
      }
    }
    if (shop.getCategories() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(shop.getCategories().size());
      for (it.subito.networking.model.common.Category categoriesItem : shop.getCategories()) {
        if (categoriesItem == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writeCategory(categoriesItem, parcel, flags);
        }
      }
    }
    parcel.writeString(shop.getUserId());
  }

  /**
   * Only reached after writeShop has checked urls for null.
   */
  private void writeUrls(it.subito.networking.model.Urls urls, Parcel parcel, int flags) {
    parcel.writeString(urls.getWeb());
    parcel.writeString(urls.getMobile());
  }

  private void writeCompanyReferent(it.subito.networking.model.shops.CompanyReferent companyReferent,
      Parcel parcel, int flags) {
    parcel.writeString(companyReferent.getName());
    parcel.writeString(companyReferent.getJobTitle());
    if (companyReferent.getAvatar() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePicture(companyReferent.getAvatar(), parcel, flags);
    }
  }

  /**
   * Same three-scale layout that readPicture expects. It is shared by logo, cover, gallery items
   * and referent avatars.
   */
  private void writePicture(it.subito.networking.model.common.Picture picture, Parcel parcel,
      int flags) {
    parcel.writeString(picture.getUri());
    if (picture.getBig() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePictureScale(picture.getBig(), parcel, flags);
    }
    if (picture.getMedium() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePictureScale(picture.getMedium(), parcel, flags);
    }
    if (picture.getSmall() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePictureScale(picture.getSmall(), parcel, flags);
    }
  }

  private void writePictureScale(Picture.Scale scale, Parcel parcel, int flags) {
    parcel.writeString(scale.getSecureUri());
    parcel.writeString(scale.getUri());
  }

  /**
   * Each optional nested part gets a marker before its values, and label, type and uri are plain
   * strings in between. The nine values come in the order readGeo reads them.
   */
  private void writeGeo(it.subito.networking.model.Geo geo, Parcel parcel, int flags) {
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
    // originalRegion reuses writeRegion, so any region chain hanging off it is written here as
    // well.
    if (geo.getOriginalRegion() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeRegion(geo.getOriginalRegion(), parcel, flags);
    }
  }

  private void writeCity(it.subito.networking.model.geo.City city, Parcel parcel, int flags) {
    parcel.writeString(city.getKey());
    parcel.writeString(city.getValue());
    parcel.writeString(city.getLabel());
    parcel.writeInt(city.getLevel());
    parcel.writeString(city.getFriendlyName());
    parcel.writeString(city.getShortName());
    parcel.writeString(city.getIstatCode());
    parcel.writeString(city.getRegionId());
  }

  /**
   * Recurses through originalRegion, and the chain ends at the first null, written as -1.
   */
  private void writeRegion(it.subito.networking.model.geo.Region region, Parcel parcel, int flags) {
    parcel.writeString(region.getKey());
    parcel.writeString(region.getValue());
    parcel.writeString(region.getLabel());
    parcel.writeInt(region.getLevel());
    parcel.writeString(region.getFriendlyName());
    parcel.writeString(region.getNeighborsRegionsKey());
    if (region.getOriginalRegion() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeRegion(region.getOriginalRegion(), parcel, flags);
    }
  }

  private void writeTown(it.subito.networking.model.geo.Town town, Parcel parcel, int flags) {
    parcel.writeString(town.getKey());
    parcel.writeString(town.getValue());
    parcel.writeString(town.getLabel());
    parcel.writeInt(town.getLevel());
    parcel.writeString(town.getFriendlyName());
    parcel.writeString(town.getShortName());
    parcel.writeString(town.getIstatCode());
    parcel.writeString(town.getRegionId());
    parcel.writeString(town.getCityId());
    // The boolean is stored as 1 or 0 because readTown compares against 1.
    parcel.writeInt(town.hasZone() ? 1 : 0);
  }

  private void writeZone(it.subito.networking.model.geo.Zone zone, Parcel parcel, int flags) {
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

  private void writeGeoMap(it.subito.networking.model.Geo.Map map, Parcel parcel, int flags) {
    parcel.writeString(map.getAddress());
    parcel.writeString(map.getLatitude());
    parcel.writeString(map.getZoom());
    parcel.writeString(map.getLongitude());
    parcel.writeString(map.getZip());
  }

  /**
   * One marker per day, in mon-to-sun order, as readOpeningTime expects.
   */
  private void writeOpeningTime(it.subito.networking.model.shops.OpeningTime openingTime,
      Parcel parcel, int flags) {
    if (openingTime.getMon() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningDay(openingTime.getMon(), parcel, flags);
    }
    if (openingTime.getTue() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningDay(openingTime.getTue(), parcel, flags);
    }
    if (openingTime.getWed() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningDay(openingTime.getWed(), parcel, flags);
    }
    if (openingTime.getThu() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningDay(openingTime.getThu(), parcel, flags);
    }
    if (openingTime.getFri() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningDay(openingTime.getFri(), parcel, flags);
    }
    if (openingTime.getSat() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningDay(openingTime.getSat(), parcel, flags);
    }
    if (openingTime.getSun() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningDay(openingTime.getSun(), parcel, flags);
    }
  }

  /**
   * day, am and pm each get a marker, in the order readOpeningDay reads them.
   */
  private void writeOpeningDay(it.subito.networking.model.shops.OpeningDay openingDay,
      Parcel parcel, int flags) {
    if (openingDay.getDay() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningTimeSlot(openingDay.getDay(), parcel, flags);
    }
    if (openingDay.getAm() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningTimeSlot(openingDay.getAm(), parcel, flags);
    }
    if (openingDay.getPm() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOpeningTimeSlot(openingDay.getPm(), parcel, flags);
    }
  }

  private void writeOpeningTimeSlot(
      it.subito.networking.model.shops.OpeningTimeSlot openingTimeSlot, Parcel parcel, int flags) {
    it.subito.networking.model.shops.OpeningTimeSlot.Status status;
    status = openingTimeSlot.getStatus();
    // Writes the enum constant's name, or null, so readOpeningTimeSlot can look it up with
    // Enum.valueOf.
    parcel.writeString((status == null ? null : status.name()));
    parcel.writeString(openingTimeSlot.getFrom());
    parcel.writeString(openingTimeSlot.getTo());
  }

  /**
   * Writes label then value, as readPhoneNumber expects.
   */
  private void writePhoneNumber(it.subito.networking.model.shops.PhoneNumber phoneNumber,
      Parcel parcel, int flags) {
    parcel.writeString(phoneNumber.getLabel());
    parcel.writeString(phoneNumber.getValue());
  }

  private void writeCategory(it.subito.networking.model.common.Category category, Parcel parcel,
      int flags) {
    parcel.writeString(category.getKey());
    parcel.writeString(category.getFriendlyName());
    parcel.writeString(category.getValue());
    parcel.writeString(category.getMacroCategoryId());
    // weight is a nullable Integer, so it gets a marker like an object; a present weight takes two
    // ints, the marker 1 and then the value.
    if (category.getWeight() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(category.getWeight());
    }
  }

  /**
   * Returns 0 because nothing written here is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped Shops, which is null when a null Shops was wrapped or read from the
   * parcel.
   */
  @Override
  public it.subito.networking.model.shops.Shops getParcel() {
    return shops;
  }

  /**
   * The factory Android uses through CREATOR. createFromParcel hands off to the Parcel
   * constructor, and newArray returns an array of the requested size filled with nulls.
   */
  public static final class ShopsParcelableCreator implements Parcelable.Creator<Shops$$Parcelable> {
    @Override
    public Shops$$Parcelable createFromParcel(Parcel parcel) {
      return new Shops$$Parcelable(parcel);
    }

    @Override
    public Shops$$Parcelable[] newArray(int size) {
      return new Shops$$Parcelable[size];
    }
  }
}
