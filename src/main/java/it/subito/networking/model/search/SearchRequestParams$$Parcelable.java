/*
 * Writes a SearchRequestParams into an Android Parcel and reads it back, using Parceler's
 * IdentityCollection so that each instance is written once. Later occurrences of the same instance
 * are written only as its integer key. The write and read methods handle the eight fields in one
 * fixed order, and that order is the wire format. CREATOR rebuilds the wrapper by calling read
 * with a fresh collection. The read side reserves a slot before reading nested values, so a
 * reference back to an instance that is still being built is detected and rejected.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.networking.models.geo.Geo;

import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchRequestParams$$Parcelable implements Parcelable, ParcelWrapper<SearchRequestParams>{
  /**
   * The instance that was wrapped or rebuilt; getParcel hands back this same reference.
   */
  private SearchRequestParams searchRequestParams;

  public SearchRequestParams$$Parcelable(SearchRequestParams params) {
    searchRequestParams = params;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection for each top-level write keeps the identity keys scoped to this
    // single parcel.
    write(searchRequestParams, parcel, flags, new IdentityCollection());
  }

  public static void write(SearchRequestParams params, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey returns -1 for an instance not yet seen. For a seen instance only its key is written,
    // and read turns that key back into the same object.
    int identityHash = identityCollection.getKey(params);
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      // Registers the instance and writes its new key before the fields, so the reader can reserve
      // a matching slot before decoding them.
      parcel.writeInt(identityCollection.put(params));
      // The order of these writes must match the order of reads in read; inserting or moving a
      // field on only one side corrupts every field after it.
      SingleSearchValue$$Parcelable.write(params.getQuery(), parcel, flags, identityCollection);
      FlagSearchValue$$Parcelable.write(params.getQuerySubjectOnly(), parcel, flags, identityCollection);
      CategorySearchValue$$Parcelable.write(params.getCategory(), parcel, flags, identityCollection);
      SingleSearchValue$$Parcelable.write(params.getAdType(), parcel, flags, identityCollection);
      SingleSearchValue$$Parcelable.write(params.getUserId(), parcel, flags, identityCollection);
      new SearchValueListParcelConverter().toParcel(params.getSearchFilters(), parcel);
      // Geo is written through its own Parcelable, so read has to supply Geo's class loader to
      // rebuild it.
      parcel.writeParcelable(params.getGeo(), flags);
      SearchRequestParams.SortOrder sortOrder = params.getSortOrder();
      // The sort order is stored by enum constant name, with null written as a null string.
      // Renaming a constant makes older parcels fail in Enum.valueOf.
      parcel.writeString(sortOrder == null ? null : sortOrder.name());
    }
  }

  @Override
  public SearchRequestParams getParcel() {
    return searchRequestParams;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<SearchRequestParams$$Parcelable> CREATOR = new Parcelable.Creator<SearchRequestParams$$Parcelable>() {
    @Override
    public SearchRequestParams$$Parcelable createFromParcel(Parcel parcel) {
      return new SearchRequestParams$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SearchRequestParams$$Parcelable[] newArray(int size) {
      return new SearchRequestParams$$Parcelable[size];
    }
  };

  public static SearchRequestParams read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A key that is already known is either a finished instance, which is returned as is, or a
    // reserved slot, which means an object refers back to one still under construction.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchRequestParams) identityCollection.get(identity);
    }
    // Reserving before the nested reads makes the isReserved check above fire if any nested value
    // refers back to this instance.
    int reservation = identityCollection.reserve();
    SingleSearchValue query;
    query = SingleSearchValue$$Parcelable.read(parcel, identityCollection);
    FlagSearchValue querySubjectOnly;
    querySubjectOnly = FlagSearchValue$$Parcelable.read(parcel, identityCollection);
    CategorySearchValue category;
    category = CategorySearchValue$$Parcelable.read(parcel, identityCollection);
    SingleSearchValue adType;
    adType = SingleSearchValue$$Parcelable.read(parcel, identityCollection);
    SingleSearchValue userId;
    userId = SingleSearchValue$$Parcelable.read(parcel, identityCollection);
    List<SearchValue> searchFilters;
    searchFilters = new SearchValueListParcelConverter().fromParcel(parcel);
    Geo geo;
    geo = parcel.readParcelable(Geo.class.getClassLoader());
    SearchRequestParams.SortOrder sortOrder;
    String enumName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that matches no constant; null maps
    // back to a null sort order.
    sortOrder = enumName == null ? null : Enum.valueOf(SearchRequestParams.SortOrder.class, enumName);
    SearchRequestParams params = new SearchRequestParams(query, querySubjectOnly, category, adType, userId, searchFilters, geo, sortOrder);
    // Registers the rebuilt object under both the reserved slot and the key read from the stream,
    // so later references to that key resolve to this same instance.
    identityCollection.put(reservation, params);
    identityCollection.put(identity, params);
    return params;
  }

}
