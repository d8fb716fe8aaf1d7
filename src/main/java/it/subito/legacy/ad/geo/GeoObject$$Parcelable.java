/*
 * Writes a GeoObject to an Android Parcel and reads it back, wrapping it for the Parcelable API.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the static write
 * and read methods, which can also be called with a shared collection. Each object goes out as an
 * int identity. Its key, value, label and level follow only in the branch where the identity
 * lookup returns -1. read mirrors that layout and returns a stored instance instead of new fields
 * when the identity check succeeds.
 */
package it.subito.legacy.ad.geo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class GeoObject$$Parcelable implements Parcelable, ParcelWrapper<GeoObject> {
    private GeoObject geoObject;

    public GeoObject$$Parcelable(GeoObject geoObject) {
        this.geoObject = geoObject;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(geoObject, parcel, flags, new IdentityCollection());
    }

    public static void write(GeoObject geoObject, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result other than -1 means only that int is written and no fields follow, and read
        // takes the matching short path for such an identity.
        int identity = identityMap.b(geoObject);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = identityMap.a(geoObject);
            parcel.writeInt(newIdentity);
            // The field order key, value, label, level must match the read order in read exactly,
            // or every later field is misread.
            parcel.writeString(geoObject.getKey());
            parcel.writeString(geoObject.getValue());
            parcel.writeString(geoObject.getLabel());
            parcel.writeInt(geoObject.getLevel());
        }
    }

    @Override public int describeContents() {
        // The parcel holds only strings and an int and no file descriptors, so no content flags
        // are reported.
        return 0;
    }

    @Override public GeoObject getParcel() {
        return geoObject;
    }

    public static final Parcelable.Creator<GeoObject$$Parcelable> CREATOR = new Parcelable.Creator<GeoObject$$Parcelable>() {
        @Override public GeoObject$$Parcelable createFromParcel(Parcel parcel) {
            return new GeoObject$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public GeoObject$$Parcelable[] newArray(int size) {
            return new GeoObject$$Parcelable[size];
        }
    };

    public static GeoObject read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the stored instance without reading any fields, matching the
        // int-only branch of write.
        if (identityMap.a(identity)) {
            if (identityMap.b(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GeoObject) identityMap.c(identity);
        }
        // The reservation is taken before the fields are read and is filled with the built object
        // afterwards, along with the identity read from the parcel.
        int reservation = identityMap.a();
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        GeoObject geoObject = new GeoObject(key, value, label, level);
        identityMap.a(reservation, geoObject);
        identityMap.a(identity, geoObject);
        return geoObject;
    }
}
