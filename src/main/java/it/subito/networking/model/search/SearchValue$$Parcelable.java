/*
 * Parcels a SearchValue for Android, writing only its target URI. write and read share an
 * IdentityCollection, so an instance met again in the same parcel is stored as its integer
 * identity instead of its fields. For that identity, read returns the object it already built.
 * CREATOR and writeToParcel each start a fresh collection, so identities only link values within
 * one parcel operation. read must consume exactly what write produced: the identity int, then the
 * target URI string.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class SearchValue$$Parcelable implements Parcelable, ParcelWrapper<SearchValue> {

    public static final Creator<SearchValue$$Parcelable> CREATOR = new Creator<SearchValue$$Parcelable>() {
        public SearchValue$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchValue$$Parcelable(SearchValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SearchValue$$Parcelable[] newArray(int size) {
            return new SearchValue$$Parcelable[size];
        }
    };

    private SearchValue searchValue;

    public SearchValue$$Parcelable(SearchValue value) {
        this.searchValue = value;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.searchValue, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchValue value, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the value has not yet been written in this operation.
        int identity = identityMap.getKey(value);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(value));
            parcel.writeString(value.getTargetUri());
        }
    }

    public SearchValue getParcel() {
        return this.searchValue;
    }

    public int describeContents() {
        return 0;
    }

    public static SearchValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SearchValue) identityMap.get(identity);
            }
        } else {
            // The identity slot is reserved before the fields are read, so a reference back to
            // this instance during construction hits the reserved check above and throws instead
            // of recursing.
            int reservation = identityMap.reserve();
            String targetUri = parcel.readString();
            SearchValue value = new SearchValue(targetUri);
            // Both the reservation slot and the parcel's identity map to the finished object, so
            // later references under either key resolve to this same instance.
            identityMap.put(reservation, value);
            identityMap.put(identity, value);
            return value;
        }
    }
}
