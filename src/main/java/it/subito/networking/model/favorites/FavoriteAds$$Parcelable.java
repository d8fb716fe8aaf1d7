/*
 * Moves a FavoriteAds wrapper through a Parcel: its identity int, then its list as a size followed
 * by each FavoriteAd passed to FavoriteAd$$Parcelable.write with the shared IdentityCollection.
 * read follows the same order, collects the elements into an ArrayList, and builds the wrapper
 * only after every element is read. A FavoriteAd that appears twice in the list is written once
 * and then referenced by id, so the restored list holds the same object at both positions.
 */
package it.subito.networking.model.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoriteAds$$Parcelable
    implements Parcelable, ParcelWrapper<FavoriteAds>
{

    /**
     * The wrapped list holder, serialized by writeToParcel and returned as is by getParcel.
     */
    private FavoriteAds favoriteAds;

    public FavoriteAds$$Parcelable(FavoriteAds favoriteAds) {
        this.favoriteAds = favoriteAds;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(favoriteAds, parcel, flags, new IdentityCollection());
    }

    public static void write(FavoriteAds favoriteAds, Parcel parcel, int flags, IdentityCollection identityMap) {
        // an instance already written is only referenced by its id
        int identity = identityMap .getKey(favoriteAds);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // The id is written ahead of the list because read takes it first.
            identity = identityMap .put(favoriteAds);
            parcel .writeInt(identity);
            // a size of -1 marks a null list
            if (favoriteAds.getList() == null) {
                parcel .writeInt(-1);
            } else {
                // An empty list writes 0 and reads back as an empty ArrayList, and a null list
                // reads back as null, so FavoriteAds.equals holds after a round trip in both
                // cases.
                parcel .writeInt(favoriteAds.getList().size());
                for (FavoriteAd favoriteAd : favoriteAds.getList()) {
                    FavoriteAd$$Parcelable.write(favoriteAd, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public FavoriteAds getParcel() {
        return favoriteAds;
    }

    public static FavoriteAds read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FavoriteAds) identityMap .get(identity);
        }
        // The reservation marks this wrapper as unfinished while its elements are read.
        int reservedId = identityMap .reserve();
        List<FavoriteAd> list;
        int size = parcel .readInt();
        // Any negative size yields a null list.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<FavoriteAd>(size);
            for (int index = 0; index < size; index ++) {
                list .add(FavoriteAd$$Parcelable.read(parcel, identityMap));
            }
        }
        // The wrapper is created only once the whole list exists, then registered under both keys
        // so repeated references in the parcel reuse it.
        FavoriteAds favoriteAds = new FavoriteAds(list);
        identityMap .put(reservedId, favoriteAds);
        identityMap .put(identity, favoriteAds);
        return favoriteAds;
    }

    public static final Creator<FavoriteAds$$Parcelable> CREATOR = new Creator<FavoriteAds$$Parcelable>() {


        @Override
        public FavoriteAds$$Parcelable[] newArray(int size) {
            return new FavoriteAds$$Parcelable[size] ;
        }

        @Override
        public FavoriteAds$$Parcelable createFromParcel(Parcel parcel) {
            // Begins with a fresh IdentityCollection, mirroring writeToParcel.
            return new FavoriteAds$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }
    ;

}
