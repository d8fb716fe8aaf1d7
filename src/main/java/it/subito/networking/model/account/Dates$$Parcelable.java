/*
 * Wraps a Dates value so Android can pass it through a Parcel, following the Parceler
 * ParcelWrapper contract. Writing puts a marker int first, -1 for a null value and 1 otherwise,
 * then the display date and then the expiry date as serializable objects. Reading goes through
 * CREATOR or the Parcel constructor: it checks the marker and reads the two dates back in the same
 * order into the Dates constructor. getParcel hands back the wrapped value.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Dates$$Parcelable
        implements Parcelable, ParcelWrapper<Dates> {

    private Dates dates$$0;

    public
    Dates$$Parcelable(Dates dates$$2) {
        dates$$0 = dates$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (dates$$0 == null)
            parcel$$0.writeInt(-1);
        else {
            parcel$$0.writeInt(1);
            writeit$subito$networking$model$account$Dates(dates$$0, parcel$$0, flags);
        }
    }

    /**
     * Reads display before expiry to stay in step with the write method; a Parcel carries no field
     * names, so swapping the order would silently swap the two dates.
     */
    private
    Dates readit$subito$networking$model$account$Dates(Parcel parcel$$0) {
        {
            // optional java.util.Date mDisplay
            java.util.Date _not_parcel$$0 = (java.util.Date) parcel$$0.readSerializable();
            // optional java.util.Date mExpiry
            java.util.Date _not_parcel$$1 = (java.util.Date) parcel$$0.readSerializable();
            return new Dates(_not_parcel$$0
                    , _not_parcel$$1
            );
        }
    }

    private void
    writeit$subito$networking$model$account$Dates(Dates object$$0, Parcel
            parcel$$0, int flags) {
        {
            {
                parcel$$0.writeSerializable(object$$0.getDisplay());
                parcel$$0.writeSerializable(object$$0.getExpiry());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public
    Dates getParcel() {
        return dates$$0;
    }

    public static final Parcelable.Creator<Dates$$Parcelable> CREATOR =
            new Parcelable.Creator<Dates$$Parcelable>() {
                public Dates$$Parcelable
                createFromParcel(Parcel parcel$$3) {
                    return new Dates$$Parcelable(parcel$$3);
                }

                public Dates$$Parcelable[]
                newArray(int size) {
                    return new Dates$$Parcelable[size];
                }
            };

    public
    Dates$$Parcelable(Parcel
                              parcel$$1) {
        // Only -1 means null; any other marker, such as the 1 written by writeToParcel, leads to
        // reading both dates.
        dates$$0 = parcel$$1.readInt() == -1 ? null : readit$subito$networking$model$account$Dates(parcel$$1);
    }
}
