/*
 * Wraps a single ProfileField so it can cross a Parcel. After a marker int (-1 for null, 1
 * otherwise) it writes the key, value and label strings. Reading takes them back in the same order
 * into the three-argument constructor, so the label is restored together with key and value
 * instead of being left null as the two-argument constructor would leave it.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ProfileField$$Parcelable
        implements Parcelable, ParcelWrapper<ProfileField> {

    /**
     * The wrapped entry; getParcel returns this reference, and it is null when the marker read
     * from a Parcel was -1.
     */
    private ProfileField profileField$$0;

    public
    ProfileField$$Parcelable(ProfileField profileField$$2) {
        profileField$$0 = profileField$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (profileField$$0 == null)
            parcel$$0.writeInt(-1);
        else {
            parcel$$0.writeInt(1);
            writeit$subito$networking$model$account$ProfileField(profileField$$0, parcel$$0, flags);
        }
    }

    /**
     * The order key, value, label must match the write method; the PrivateProfile wrapper uses the
     * same order for its nested entries, so changing one layout without the other makes the two
     * disagree.
     */
    private
    ProfileField readit$subito$networking$model$account$ProfileField(Parcel parcel$$0) {
        {
            // optional String mKey
            String _not_parcel$$0 = parcel$$0.readString();
            // optional String mValue
            String _not_parcel$$1 = parcel$$0.readString();
            // optional String mLabel
            String _not_parcel$$2 = parcel$$0.readString();
            return new ProfileField(_not_parcel$$0
                    , _not_parcel$$1
                    , _not_parcel$$2
            );
        }
    }

    private void
    writeit$subito$networking$model$account$ProfileField(ProfileField object$$0, Parcel
            parcel$$0, int flags) {
        {
            {
                parcel$$0.writeString(object$$0.getKey());
            }
            {
                parcel$$0.writeString(object$$0.getValue());
            }
            {
                parcel$$0.writeString(object$$0.getLabel());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public
    ProfileField getParcel() {
        return profileField$$0;
    }

    /**
     * Android calls createFromParcel to rebuild a wrapper, which delegates to the Parcel
     * constructor; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<ProfileField$$Parcelable> CREATOR =
            new Parcelable.Creator<ProfileField$$Parcelable>() {
                public ProfileField$$Parcelable
                createFromParcel(Parcel parcel$$3) {
                    return new ProfileField$$Parcelable(parcel$$3);
                }

                public ProfileField$$Parcelable[]
                newArray(int size) {
                    return new ProfileField$$Parcelable[size];
                }
            };

    public
    ProfileField$$Parcelable(Parcel
                                     parcel$$1) {
        profileField$$0 = parcel$$1.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$1);
    }
}
