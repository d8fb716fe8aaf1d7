/*
 * Wraps a PrivateProfile so it can cross a Parcel. The layout is an outer marker int (-1 for null,
 * 1 otherwise), then nine optional ProfileField entries in a fixed order: address, fax, name,
 * phone, postCode, province, surname, taxCode, town. Each entry has its own marker, followed when
 * present by the entry's key, value and label strings. The profile type from Profile is not
 * written; it comes back because the PrivateProfile constructor sets it to the private type. The
 * read and write helpers mirror each other step for step, so a change to one must be made in the
 * other.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PrivateProfile$$Parcelable
        implements Parcelable, ParcelWrapper<PrivateProfile> {

    /**
     * The wrapped profile; null is allowed and is written as a single -1.
     */
    private PrivateProfile privateProfile$$0;

    public
    PrivateProfile$$Parcelable(PrivateProfile privateProfile$$2) {
        privateProfile$$0 = privateProfile$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (privateProfile$$0 == null)
            parcel$$0.writeInt(-1);
        else {
            parcel$$0.writeInt(1);
            // Example: for a profile with only name set, the parcel holds 1, then -1 and -1, then
            // 1 followed by the name's key, value and label, then six more -1 markers.
            writeit$subito$networking$model$account$PrivateProfile(privateProfile$$0, parcel$$0, flags);
        }
    }

    /**
     * Reads the nine entries in exactly the order the write helper wrote them and passes them
     * positionally to the PrivateProfile constructor, whose parameters follow the same order; a
     * mismatch would put, for example, the fax entry into the address slot without any error.
     */
    private
    PrivateProfile readit$subito$networking$model$account$PrivateProfile(Parcel parcel$$0) {
        {
            // optional ProfileField mAddress
            ProfileField _not_parcel$$0 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            // optional ProfileField mFax
            ProfileField _not_parcel$$1 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            // optional ProfileField mName
            ProfileField _not_parcel$$2 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            // optional ProfileField mPhone
            ProfileField _not_parcel$$3 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            // optional ProfileField mPostCode
            ProfileField _not_parcel$$4 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            // optional ProfileField mProvince
            ProfileField _not_parcel$$5 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            // optional ProfileField mSurname
            ProfileField _not_parcel$$6 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            // optional ProfileField mTaxCode
            ProfileField _not_parcel$$7 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            // optional ProfileField mTown
            ProfileField _not_parcel$$8 = parcel$$0.readInt() == -1 ? null : readit$subito$networking$model$account$ProfileField(parcel$$0);
            return new PrivateProfile(_not_parcel$$0
                    , _not_parcel$$1
                    , _not_parcel$$2
                    , _not_parcel$$3
                    , _not_parcel$$4
                    , _not_parcel$$5
                    , _not_parcel$$6
                    , _not_parcel$$7
                    , _not_parcel$$8
            );
        }
    }

    /**
     * Reads key, value and label, the same three strings in the same order as the ProfileField
     * wrapper uses, so each nested entry here has the same layout as that wrapper's output after
     * its marker.
     */
    private
    ProfileField readit$subito$networking$model$account$ProfileField(Parcel
                                                                             parcel$$0) {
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

    /**
     * Writes key, value and label in that order; no marker is written here because the caller
     * writes it before calling.
     */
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

    /**
     * Each of the nine blocks writes -1 for a missing entry, or 1 followed by the entry itself;
     * each getter is called twice per block, which works because the getters only return the
     * stored reference.
     */
    private void
    writeit$subito$networking$model$account$PrivateProfile(PrivateProfile object$$0, Parcel
            parcel$$0, int flags) {
        {
            {
                if (object$$0.getAddress() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getAddress(), parcel$$0, flags);
                }
            }
            {
                if (object$$0.getFax() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getFax(), parcel$$0, flags);
                }
            }
            {
                if (object$$0.getName() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getName(), parcel$$0, flags);
                }
            }
            {
                if (object$$0.getPhone() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getPhone(), parcel$$0, flags);
                }
            }
            {
                if (object$$0.getPostCode() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getPostCode(), parcel$$0, flags);
                }
            }
            {
                if (object$$0.getProvince() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getProvince(), parcel$$0, flags);
                }
            }
            {
                if (object$$0.getSurname() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getSurname(), parcel$$0, flags);
                }
            }
            {
                if (object$$0.getTaxCode() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getTaxCode(), parcel$$0, flags);
                }
            }
            {
                if (object$$0.getTown() == null)
                    parcel$$0.writeInt(-1);
                else {
                    parcel$$0.writeInt(1);
                    writeit$subito$networking$model$account$ProfileField(object$$0.getTown(), parcel$$0, flags);
                }
            }
        }
    }

    /**
     * Returns 0 because the parcel holds only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public
    PrivateProfile getParcel() {
        return privateProfile$$0;
    }

    /**
     * Android uses this to rebuild the wrapper from a Parcel; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<PrivateProfile$$Parcelable> CREATOR =
            new Parcelable.Creator<PrivateProfile$$Parcelable>() {
                public PrivateProfile$$Parcelable
                createFromParcel(Parcel parcel$$3) {
                    return new PrivateProfile$$Parcelable(parcel$$3);
                }

                public PrivateProfile$$Parcelable[]
                newArray(int size) {
                    return new PrivateProfile$$Parcelable[size];
                }
            };

    public
    PrivateProfile$$Parcelable(Parcel
                                       parcel$$1) {
        // As in the other wrappers, only -1 means null; any other marker leads into reading the
        // nine entries.
        privateProfile$$0 = parcel$$1.readInt() == -1 ? null : readit$subito$networking$model$account$PrivateProfile(parcel$$1);
    }
}
