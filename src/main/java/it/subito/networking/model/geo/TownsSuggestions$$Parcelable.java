/*
 * Lets Android pass a TownsSuggestions through a Parcel by flattening it and every nested Geo,
 * City, Region, Town, Zone and map into a fixed sequence of strings and ints. writeToParcel and
 * the Parcel constructor mirror each other: each write helper emits fields in exactly the order
 * its matching read helper consumes them. Every nullable object is preceded by an int marker, -1
 * for null and 1 for present. CREATOR is what the platform calls to rebuild the wrapper, and
 * getParcel hands back the model. Reordering one side without the other misaligns every later
 * read.
 */
package it.subito.networking.model.geo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TownsSuggestions$$Parcelable
    implements Parcelable, ParcelWrapper<it.subito.networking.model.geo.TownsSuggestions>
{

  /**
   * The wrapped model; it may be null, which is stored as a lone -1 marker with nothing after it.
   */
  private it.subito.networking.model.geo.TownsSuggestions townsSuggestions;

  /**
   * Reads the leading marker written by writeToParcel; -1 yields a null model, and any other value
   * means the full structure follows.
   */
  public TownsSuggestions$$Parcelable(Parcel parcel) {
    it.subito.networking.model.geo.TownsSuggestions suggestions;
    if (parcel.readInt() == -1) {
      suggestions = null;
    } else {
      suggestions = readTownsSuggestions(parcel);
    }
    townsSuggestions = suggestions;
  }

  /**
   * Wraps an existing model for writing; a null model is allowed and comes back as null after a
   * round trip.
   */
  public TownsSuggestions$$Parcelable(it.subito.networking.model.geo.TownsSuggestions suggestions) {
    townsSuggestions = suggestions;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The marker must be written first, because the Parcel constructor reads it before anything
    // else.
    if (townsSuggestions == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeTownsSuggestions(townsSuggestions, parcel, flags);
    }
  }

  @Override
  public int describeContents() {
    // Returns 0, the Parcelable value for contents with no special objects such as file
    // descriptors; only strings and ints are written here.
    return 0;
  }

  @Override
  public it.subito.networking.model.geo.TownsSuggestions getParcel() {
    return townsSuggestions;
  }

  /**
   * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor, and
   * newArray only allocates an empty typed array.
   */
  public static final Creator<TownsSuggestions$$Parcelable> CREATOR = new Creator<TownsSuggestions$$Parcelable>() {

    @Override
    public TownsSuggestions$$Parcelable createFromParcel(Parcel parcel) {
      return new TownsSuggestions$$Parcelable(parcel);
    }

    @Override
    public TownsSuggestions$$Parcelable[] newArray(int size) {
      return new TownsSuggestions$$Parcelable[size];
    }
  };

  /**
   * The first int is the list size from writeTownsSuggestions, where -1 stands for a null list;
   * any negative size gives null, while 0 gives an empty list. Each element carries its own
   * marker, so null entries keep their place. For example, size 2 followed by 1, a Geo, then -1
   * rebuilds [geo, null].
   */
  private it.subito.networking.model.geo.TownsSuggestions readTownsSuggestions(Parcel parcel) {
    int size;
    java.util.ArrayList<it.subito.networking.model.Geo> arrayList;
    java.util.List<it.subito.networking.model.Geo> values;
    size = parcel.readInt();
    if (size < 0) {
      values = null;
    } else {
      arrayList = new java.util.ArrayList<it.subito.networking.model.Geo>();
      for (int i = 0; i < size; i++) {
        it.subito.networking.model.Geo geo;
        if (parcel.readInt() == -1) {
          geo = null;
        } else {
          geo = readGeo(parcel);
        }
        arrayList.add(geo);
      }
      values = arrayList;
    }
    return new it.subito.networking.model.geo.TownsSuggestions(values);
  }

  /**
   * Reads Geo fields in the order writeGeo emits them: city, label, region, town, type, uri, zone,
   * map, originalRegion. Strings are read directly because Parcel.readString handles null itself,
   * while each nested object needs its own marker.
   */
  private it.subito.networking.model.Geo readGeo(Parcel parcel) {
    it.subito.networking.model.geo.City city;
    if (parcel.readInt() == -1) {
      city = null;
    } else {
      city = readCity(parcel);
    }
    java.lang.String label = parcel.readString();
    it.subito.networking.model.geo.Region region;
    if (parcel.readInt() == -1) {
      region = null;
    } else {
      region = readRegion(parcel);
    }
    it.subito.networking.model.geo.Town town;
    if (parcel.readInt() == -1) {
      town = null;
    } else {
      town = readTown(parcel);
    }
    java.lang.String type = parcel.readString();
    java.lang.String uri = parcel.readString();
    it.subito.networking.model.geo.Zone zone;
    if (parcel.readInt() == -1) {
      zone = null;
    } else {
      zone = readZone(parcel);
    }
    it.subito.networking.model.Geo.Map map;
    if (parcel.readInt() == -1) {
      map = null;
    } else {
      map = readGeoMap(parcel);
    }
    // The original region has the same layout as the region, so it reuses readRegion.
    it.subito.networking.model.geo.Region originalRegion;
    if (parcel.readInt() == -1) {
      originalRegion = null;
    } else {
      originalRegion = readRegion(parcel);
    }
    return new it.subito.networking.model.Geo(city, label, region, town, type, uri, zone, map, originalRegion);
  }

  /**
   * City has no nested objects, so its eight values are read back to back with no markers; level
   * is the only int.
   */
  private it.subito.networking.model.geo.City readCity(Parcel parcel) {
    java.lang.String key = parcel.readString();
    java.lang.String value = parcel.readString();
    java.lang.String label = parcel.readString();
    int level = parcel.readInt();
    java.lang.String friendlyName = parcel.readString();
    java.lang.String shortName = parcel.readString();
    java.lang.String istatCode = parcel.readString();
    java.lang.String regionId = parcel.readString();
    return new it.subito.networking.model.geo.City(key, value, label, level, friendlyName, shortName, istatCode, regionId);
  }

  /**
   * A region may carry an original region of its own, so this recurses until a -1 marker ends the
   * chain. A chain of three regions reads two 1 markers and then one -1.
   */
  private it.subito.networking.model.geo.Region readRegion(Parcel parcel) {
    java.lang.String key = parcel.readString();
    java.lang.String value = parcel.readString();
    java.lang.String label = parcel.readString();
    int level = parcel.readInt();
    java.lang.String friendlyName = parcel.readString();
    java.lang.String neighborsRegionsKey = parcel.readString();
    it.subito.networking.model.geo.Region originalRegion;
    if (parcel.readInt() == -1) {
      originalRegion = null;
    } else {
      originalRegion = readRegion(parcel);
    }
    return new it.subito.networking.model.geo.Region(key, value, label, level, friendlyName, neighborsRegionsKey, originalRegion);
  }

  private it.subito.networking.model.geo.Town readTown(Parcel parcel) {
    java.lang.String key = parcel.readString();
    java.lang.String value = parcel.readString();
    java.lang.String label = parcel.readString();
    int level = parcel.readInt();
    java.lang.String friendlyName = parcel.readString();
    java.lang.String shortName = parcel.readString();
    java.lang.String istatCode = parcel.readString();
    java.lang.String regionId = parcel.readString();
    java.lang.String cityId = parcel.readString();
    boolean hasZone;
    // hasZone was written as 1 or 0; only 1 maps to true, so any other int reads as false.
    if ((parcel.readInt() == 1)) {
      hasZone = true;
    } else {
      hasZone = false;
    }
    return new it.subito.networking.model.geo.Town(key, value, label, level, friendlyName, shortName, istatCode, regionId, cityId, hasZone);
  }

  /**
   * The Zone layout is the Town fields without hasZone, plus a town id. No flag is stored because
   * the Zone constructor always passes true to Town.
   */
  private it.subito.networking.model.geo.Zone readZone(Parcel parcel) {
    java.lang.String key = parcel.readString();
    java.lang.String value = parcel.readString();
    java.lang.String label = parcel.readString();
    int level = parcel.readInt();
    java.lang.String friendlyName = parcel.readString();
    java.lang.String shortName = parcel.readString();
    java.lang.String istatCode = parcel.readString();
    java.lang.String regionId = parcel.readString();
    java.lang.String cityId = parcel.readString();
    java.lang.String townId = parcel.readString();
    return new it.subito.networking.model.geo.Zone(key, value, label, level, friendlyName, shortName, istatCode, regionId, cityId, townId);
  }

  /**
   * Coordinates and zoom are kept as strings on both sides, in the order address, latitude, zoom,
   * longitude, zip.
   */
  private it.subito.networking.model.Geo.Map readGeoMap(Parcel parcel) {
    java.lang.String address = parcel.readString();
    java.lang.String latitude = parcel.readString();
    java.lang.String zoom = parcel.readString();
    java.lang.String longitude = parcel.readString();
    java.lang.String zip = parcel.readString();
    return new it.subito.networking.model.Geo.Map(address, latitude, zoom, longitude, zip);
  }

  /**
   * A null list is written as size -1. Otherwise the size comes first, then one marker per
   * element, then the fields of each non-null element.
   */
  private void writeTownsSuggestions(it.subito.networking.model.geo.TownsSuggestions suggestions, Parcel parcel, int flags) {
    if (suggestions.getValues() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(suggestions.getValues().size());
      for (it.subito.networking.model.Geo geo : suggestions.getValues()) {
        if (geo == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writeGeo(geo, parcel, flags);
        }
      }
    }
  }

  /**
   * Any reordering here must be mirrored in readGeo, because Parcel values are positional and
   * carry no names.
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
   * Writes the originalRegion chain recursively to match readRegion; the chain must end in a null
   * originalRegion for the recursion to stop.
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

  /**
   * Same leading fields as writeCity plus cityId, so readTown can share that prefix order.
   */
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
    // hasZone is encoded as an int because readTown treats only 1 as true.
    parcel.writeInt((town.hasZone() ? 1 : 0));
  }

  /**
   * Writes the ten values readZone expects, with no hasZone flag, since a Zone always has it set.
   */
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
}
