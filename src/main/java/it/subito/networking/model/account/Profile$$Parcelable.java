/*
 * Wraps a Profile so it can cross a Parcel. It writes a marker int, -1 for null and 1 otherwise,
 * followed by the type string, which is the only state Profile holds. Reading checks the marker
 * and rebuilds the profile from that string through the Profile constructor.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Profile$$Parcelable
        implements Parcelable, ParcelWrapper<Profile> {

    private Profile profile$$0;

    public
    Profile$$Parcelable(Profile profile$$2) {
        profile$$0 = profile$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (profile$$0 == null)
            parcel$$0.writeInt(-1);
        else {
            parcel$$0.writeInt(1);
            writeit$subito$networking$model$account$Profile(profile$$0, parcel$$0, flags);
        }
    }

    /**
     * Reads the single type string and passes it to the one-argument constructor; if the type is
     * null, isCompany on the result returns false.
     */
    private
    Profile readit$subito$networking$model$account$Profile(Parcel parcel$$0) {
        {
            // optional String mType
            String _not_parcel$$0 = parcel$$0.readString();
            return new Profile(_not_parcel$$0
            );
        }
    }

    private void
    writeit$subito$networking$model$account$Profile(Profile object$$0, Parcel
            parcel$$0, int flags) {
        {
            {
                parcel$$0.writeString(object$$0.getType());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public
    Profile getParcel() {
        return profile$$0;
    }

    public static final Parcelable.Creator<Profile$$Parcelable> CREATOR =
            new Parcelable.Creator<Profile$$Parcelable>() {
                public Profile$$Parcelable
                createFromParcel(Parcel parcel$$3) {
                    return new Profile$$Parcelable(parcel$$3);
                }

                public Profile$$Parcelable[]
                newArray(int size) {
                    return new Profile$$Parcelable[size];
                }
            };

    public
    Profile$$Parcelable(Parcel
                                parcel$$1) {
        // A marker of -1 gives null; any other value leads to reading the type.
        profile$$0 = parcel$$1.readInt() == -1 ? null : readit$subito$networking$model$account$Profile(parcel$$1);
    }
}
