/*
 * Moves a FavoriteAd through a Parcel. write emits an identity int and, on first sight, the urn
 * string followed by the insert date as a Serializable. read consumes them in that order and calls
 * the two-argument constructor. One IdentityCollection per top-level call lets a repeated instance
 * be written once and read back as one shared object.
 */
package it.subito.networking.model.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoriteAd$$Parcelable
    implements Parcelable, ParcelWrapper<FavoriteAd>
{

    /**
     * The wrapped ad, serialized by writeToParcel and returned unchanged by getParcel.
     */
    private FavoriteAd favoriteAd;

    public FavoriteAd$$Parcelable(FavoriteAd favoriteAd) {
        this.favoriteAd = favoriteAd;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write keeps ids local to this parcel payload.
        write(favoriteAd, parcel, flags, new IdentityCollection());
    }

    public static void write(FavoriteAd favoriteAd, Parcel parcel, int flags, IdentityCollection identityMap) {
        // an instance already written is only referenced by its id
        int identity = identityMap .getKey(favoriteAd);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(favoriteAd);
            parcel .writeInt(identity);
            parcel .writeString(favoriteAd.getUrn());
            // The date is written with Java serialization, so read must cast the result of
            // readSerializable back to Date.
            parcel .writeSerializable(favoriteAd.getInsertDate());
        }
    }

    @Override
    public FavoriteAd getParcel() {
        return favoriteAd;
    }

    public static FavoriteAd read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FavoriteAd) identityMap .get(identity);
        }
        // Reserving the slot before reading fields marks the id as in progress, which the
        // isReserved check relies on.
        int reservedId = identityMap .reserve();
        String urn = parcel .readString();
        Date insertDate = ((Date) parcel .readSerializable());
        FavoriteAd favoriteAd = new FavoriteAd(urn, insertDate);
        // Registering under both the reserved slot and the stream's id makes later references to
        // that id return this object.
        identityMap .put(reservedId, favoriteAd);
        identityMap .put(identity, favoriteAd);
        return favoriteAd;
    }

    public static final Creator<FavoriteAd$$Parcelable> CREATOR = new Creator<FavoriteAd$$Parcelable>() {


        @Override
        public FavoriteAd$$Parcelable[] newArray(int size) {
            return new FavoriteAd$$Parcelable[size] ;
        }

        @Override
        public FavoriteAd$$Parcelable createFromParcel(Parcel parcel) {
            // Uses its own IdentityCollection, matching writeToParcel.
            return new FavoriteAd$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }
    ;

}
