/*
 * Lets a UserAds pass through an Android Parcel as an identity id, the ad list, and then the
 * lines, pin, start and total count values. The write and read methods share an IdentityCollection
 * with UserAd$$Parcelable, so an ad or page met twice in one pass is stored once and read back as
 * the same instance. The read side must consume fields in exactly the order write produced them.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.legacy.ad.UserAd;
import it.subito.legacy.ad.UserAd$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public  class UserAds$$Parcelable
    implements Parcelable, ParcelWrapper<UserAds>
{

    private UserAds userAds;
    public final static Parcelable.Creator<UserAds$$Parcelable > CREATOR = new Creator<UserAds$$Parcelable >() {


        public UserAds$$Parcelable createFromParcel(Parcel parcel) {
            return new UserAds$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserAds$$Parcelable[] newArray(int size) {
            return new UserAds$$Parcelable[(size)] ;
        }

    };

    public UserAds$$Parcelable(UserAds userAds) {
        this.userAds = userAds;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(userAds, parcel, flags, new IdentityCollection());
    }

    public static void write(UserAds userAds, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(userAds);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(userAds));
            // -1 marks a null ad list and 0 an empty one.
            if (userAds .getAds() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(userAds .getAds().size());
                for (UserAd userAd : userAds .getAds()) {
                    UserAd$$Parcelable.write(userAd, parcel, flags, identityMap);
                }
            }
            // The four paging values follow the ad list in this order; read takes them in the same
            // order.
            parcel .writeInt(userAds .getLines());
            parcel .writeString(userAds .getPin());
            parcel .writeInt(userAds .getStart());
            parcel .writeInt(userAds .getTotalCount());
        }
    }

    public static UserAds read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserAds) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        ArrayList<UserAd> ads;
        int arraySize = parcel .readInt();
        if (arraySize < 0) {
            ads = null;
        } else {
            ads = new ArrayList<UserAd>(arraySize);
            for (int index = 0; (index <arraySize); index ++) {
                ads .add(UserAd$$Parcelable.read(parcel, identityMap));
            }
        }
        UserAds userAds = new UserAds(ads, parcel .readInt(), parcel .readString(), parcel .readInt(), parcel .readInt());
        identityMap .put(reservation, userAds);
        identityMap .put(identity, userAds);
        return userAds;
    }

    public int describeContents() {
        return  0;
    }

    public UserAds getParcel() {
        return userAds;
    }

}
