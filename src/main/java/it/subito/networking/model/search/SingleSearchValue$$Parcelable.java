/*
 * Parcels a SingleSearchValue as its target URI, query-string name and value, in that order. It
 * uses the same identity scheme as the base wrapper. A value already seen in the current operation
 * is written and read back as its identity number only. A reserved identity met during read means
 * a construction loop and throws.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class SingleSearchValue$$Parcelable implements Parcelable, ParcelWrapper<SingleSearchValue> {

    public static final Creator<SingleSearchValue$$Parcelable> CREATOR = new Creator<SingleSearchValue$$Parcelable>() {
        public SingleSearchValue$$Parcelable createFromParcel(Parcel parcel) {
            return new SingleSearchValue$$Parcelable(SingleSearchValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SingleSearchValue$$Parcelable[] newArray(int size) {
            return new SingleSearchValue$$Parcelable[size];
        }
    };

    private SingleSearchValue singleSearchValue;

    public SingleSearchValue$$Parcelable(SingleSearchValue value) {
        this.singleSearchValue = value;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.singleSearchValue, parcel, flags, new IdentityCollection());
    }

    public static void write(SingleSearchValue value, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(value);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(value));
            // The write order here must match the read order below; changing one without the other
            // shifts every field.
            parcel.writeString(value.getTargetUri());
            parcel.writeString(value.getQs());
            parcel.writeString(value.getValue());
        }
    }

    public SingleSearchValue getParcel() {
        return this.singleSearchValue;
    }

    public int describeContents() {
        return 0;
    }

    public static SingleSearchValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SingleSearchValue) identityMap.get(identity);
            }
        } else {
            // Reserving first lets a self-reference met while the fields are read be recognised as
            // a loop.
            int reservation = identityMap.reserve();
            String targetUri = parcel.readString();
            String qs = parcel.readString();
            String value = parcel.readString();
            // The three strings go to the annotated constructor, so the rebuilt object equals the
            // original under SingleSearchValue.equals, which compares qs and value.
            SingleSearchValue searchValue = new SingleSearchValue(targetUri, qs, value);
            identityMap.put(reservation, searchValue);
            identityMap.put(identity, searchValue);
            return searchValue;
        }
    }
}
