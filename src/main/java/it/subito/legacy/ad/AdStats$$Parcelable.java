/*
 * Writes an AdStats to an Android Parcel and rebuilds it from one, as its Parcelable wrapper for
 * the Parceler library. The static write and read let other wrappers nest an AdStats inside their
 * own data while sharing one IdentityCollection. CREATOR and writeToParcel start each top-level
 * use with a fresh collection. Every instance starts with an int from the collection, and the
 * three counts follow only when the full object is written.
 */
package it.subito.legacy.ad;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdStats$$Parcelable implements Parcelable, ParcelWrapper<AdStats> {
    private AdStats adStats;

    public static final Creator<AdStats$$Parcelable> CREATOR = new Creator<AdStats$$Parcelable>() {
        public AdStats$$Parcelable createFromParcel(Parcel parcel) {
            return new AdStats$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AdStats$$Parcelable[] newArray(int size) {
            return new AdStats$$Parcelable[size];
        }
    };

    public AdStats$$Parcelable(AdStats adStats) {
        this.adStats = adStats;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(adStats, parcel, flags, new IdentityCollection());
    }

    public static void write(AdStats adStats, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // When this gives anything other than -1, only that int goes to the parcel and no counts
        // follow; read expects exactly this layout.
        int nullableIdentityId = identityCollection.b(adStats);
        if (nullableIdentityId != -1) {
            parcel.writeInt(nullableIdentityId);
        } else {
            parcel.writeInt(identityCollection.a(adStats));
            // The order is messages, position, views, and read takes them back in that order.
            parcel.writeInt(adStats.getMessages());
            parcel.writeInt(adStats.getPosition());
            parcel.writeInt(adStats.getViews());
        }
    }

    public AdStats getParcel() {
        return adStats;
    }

    public static AdStats read(Parcel parcel, IdentityCollection identityCollection) {
        AdStats result;
        int identity = parcel.readInt();
        if (identityCollection.a(identity)) {
            if (identityCollection.b(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (AdStats) identityCollection.c(identity);
        } else {
            int identity2 = identityCollection.reserve();
            // Java evaluates arguments left to right, so written counts 4, 2, 7 come back as
            // messages 4, position 2, views 7.
            AdStats adStats = new AdStats(parcel.readInt(), parcel.readInt(), parcel.readInt());
            result = adStats;
            // The instance is stored under both the reserved id and the id read from the parcel,
            // so later lookups by either id return this same instance.
            identityCollection.put(identity2, adStats);
            identityCollection.put(identity, adStats);
        }
        return result;
    }

    public int describeContents() {
        return 0;
    }
}
