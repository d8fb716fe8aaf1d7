package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.a_2;

/**
 * Parcelable wrapper for SingleSearchValue. The fields are written as targetUri, qs, value, and
 * read must use the same order.
 */
public class SingleSearchValue$$Parcelable implements Parcelable, ParcelWrapper<SingleSearchValue> {

    public static final Creator<SingleSearchValue$$Parcelable> CREATOR = new Creator<SingleSearchValue$$Parcelable>() {
        public SingleSearchValue$$Parcelable createFromParcel(Parcel parcel) {
            return new SingleSearchValue$$Parcelable(SingleSearchValue$$Parcelable.read(parcel, new a_2()));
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
        write(this.singleSearchValue, parcel, flags, new a_2());
    }

    public static void write(SingleSearchValue value, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.b(value);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The three strings follow the identity int in this order. Reordering either side
            // without the other would put each string into the wrong field.
            parcel.writeInt(identityMap.a(value));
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

    public static SingleSearchValue read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        if(identityMap.a(identity)) {
            if(identityMap.b(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SingleSearchValue) identityMap.c(identity);
            }
        } else {
            int reservation = identityMap.a();
            String targetUri = parcel.readString();
            String qs = parcel.readString();
            String value = parcel.readString();
            // The arguments follow the @ParcelConstructor order: uri, qs, value.
            SingleSearchValue searchValue = new SingleSearchValue(targetUri, qs, value);
            identityMap.a(reservation, searchValue);
            identityMap.a(identity, searchValue);
            return searchValue;
        }
    }
}
