/*
 * Writes a UserAd to an Android Parcel and rebuilds it from one, as its Parcelable wrapper for the
 * Parceler library. The static write and read walk the ad's fields in one fixed order. Nested
 * values go to their own wrappers with the same IdentityCollection, so the whole object graph is
 * tracked together, while Geo uses the platform's writeParcelable. CREATOR and writeToParcel start
 * each top-level use with a fresh collection. read must mirror write field by field, or every
 * later value would be read from the wrong place.
 */
package it.subito.legacy.ad;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.networking.models.geo.Geo;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserAd$$Parcelable implements Parcelable, ParcelWrapper<UserAd> {
    private UserAd userAd;

    public static final Creator<UserAd$$Parcelable> CREATOR = new Creator<UserAd$$Parcelable>() {
        public UserAd$$Parcelable createFromParcel(Parcel parcel) {
            return new UserAd$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserAd$$Parcelable[] newArray(int size) {
            return new UserAd$$Parcelable[size];
        }
    };

    public UserAd$$Parcelable(UserAd userAd) {
        this.userAd = userAd;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(userAd, parcel, flags, new IdentityCollection());
    }

    public static void write(UserAd userAd, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // When this gives anything other than -1, only that int is written and none of the fields
        // follow.
        int nullableIdentityId = identityCollection.b(userAd);
        if (nullableIdentityId != -1) {
            parcel.writeInt(nullableIdentityId);
        } else {
            parcel.writeInt(identityCollection.a(userAd));
            // From here the order is ad type, body, category, dates, features, images, statistics,
            // subject, urn, geo, urls, and read takes them in the same order.
            DataValue$$Parcelable.write(userAd.getAdType(), parcel, flags, identityCollection);
            parcel.writeString(userAd.getBody());
            Category$$Parcelable.write(userAd.getCategory(), parcel, flags, identityCollection);
            Dates$$Parcelable.write(userAd.getDates(), parcel, flags, identityCollection);
            // A list is written as its length and then its items, with -1 for null, so read can
            // tell a null list from an empty one.
            if (userAd.getFeatures() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(userAd.getFeatures().size());
                for (Feature feature : userAd.getFeatures()) {
                    Feature$$Parcelable.write(feature, parcel, flags, identityCollection);
                }
            }
            if (userAd.getImages() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(userAd.getImages().size());
                for (Image image : userAd.getImages()) {
                    Image$$Parcelable.write(image, parcel, flags, identityCollection);
                }
            }
            AdStats$$Parcelable.write(userAd.getStatistics(), parcel, flags, identityCollection);
            parcel.writeString(userAd.getSubject());
            parcel.writeString(userAd.getUrn());
            // Geo goes through the platform Parcelable path, which records its class so
            // readParcelable can recreate it.
            parcel.writeParcelable(userAd.getGeo(), flags);
            Urls$$Parcelable.write(userAd.getUrls(), parcel, flags, identityCollection);
        }
    }

    public UserAd getParcel() {
        return userAd;
    }

    public static UserAd read(Parcel parcel, IdentityCollection identityCollection) {
        UserAd result;
        int identity = parcel.readInt();
        if (identityCollection.a(identity)) {
            if (identityCollection.b(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (UserAd) identityCollection.c(identity);
        } else {
            int identity2 = identityCollection.reserve();
            DataValue dataValue = DataValue$$Parcelable.read(parcel, identityCollection);
            String body = parcel.readString();
            Category category = Category$$Parcelable.read(parcel, identityCollection);
            Dates dates = Dates$$Parcelable.read(parcel, identityCollection);
            int size = parcel.readInt();
            // A length of -1 gives null and the loop does not run; 0 gives an empty list; 3 gives
            // a list sized for three that is then filled with three features.
            List<Feature> featureList = size < 0 ? null : new ArrayList<Feature>(size);
            for (int i = 0; i < size; i++) {
                featureList.add(Feature$$Parcelable.read(parcel, identityCollection));
            }
            size = parcel.readInt();
            List<Image> imageList = size < 0 ? null : new ArrayList<Image>(size);
            for (int i2 = 0; i2 < size; i2++) {
                imageList.add(Image$$Parcelable.read(parcel, identityCollection));
            }
            AdStats statistics = AdStats$$Parcelable.read(parcel, identityCollection);
            String subject = parcel.readString();
            String urn = parcel.readString();
            // Geo's class loader is passed so the class recorded by writeParcelable can be found.
            Geo geo = parcel.readParcelable(Geo.class.getClassLoader());
            Urls urls = Urls$$Parcelable.read(parcel, identityCollection);
            // The ad is created only after every field has been read, because the constructor
            // takes them all. Its argument order matches the parcel order.
            result = new UserAd(dataValue, body, category, dates, featureList, imageList, statistics, subject, urn, geo, urls);
            identityCollection.put(identity2, result);
            // The ad is stored under both ids, so later references to either id in the same parcel
            // return this instance.
            identityCollection.put(identity, result);
        }
        return result;
    }

    public int describeContents() {
        return 0;
    }
}
