/*
 * Lets a CredentialUpdate travel through an Android Parcel as an identity id followed by its
 * current and new password strings, and rebuilds it from them in the same order. The
 * IdentityCollection passed between write and read maps each object to an id. An instance written
 * twice in one pass is therefore stored once and read back as the same object.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public  class CredentialUpdate$$Parcelable
    implements Parcelable, ParcelWrapper<CredentialUpdate>
{

    public final static Parcelable.Creator<CredentialUpdate$$Parcelable > CREATOR = new Creator<CredentialUpdate$$Parcelable >() {


        public CredentialUpdate$$Parcelable createFromParcel(Parcel parcel) {
            return new CredentialUpdate$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CredentialUpdate$$Parcelable[] newArray(int size) {
            return new CredentialUpdate$$Parcelable[(size)] ;
        }

    };
    private CredentialUpdate credentialUpdate;

    public CredentialUpdate$$Parcelable(CredentialUpdate credentialUpdate) {
        this.credentialUpdate = credentialUpdate;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(credentialUpdate, parcel, flags, new IdentityCollection());
    }

    public static void write(CredentialUpdate credentialUpdate, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means the object is new to this pass; otherwise only its earlier id is
        // written and the strings are skipped.
        int identity = identityMap .getKey(credentialUpdate);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(credentialUpdate));
            parcel .writeString(credentialUpdate .getCurrentPassword());
            parcel .writeString(credentialUpdate .getNewPassword());
        }
    }

    public static CredentialUpdate read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known id returns the object already built; if that id is still only reserved, the
        // object is mid-construction, and the read throws rather than recursing.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CredentialUpdate) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();

        // Java evaluates arguments left to right, so the first readString is the current password
        // and the second the new one, matching the order in write.
        CredentialUpdate credentialUpdate = new CredentialUpdate(
            parcel .readString()
            , parcel .readString());
        identityMap .put(reservation, credentialUpdate);
        identityMap .put(identity, credentialUpdate);
        return credentialUpdate;
    }

    public int describeContents() {
        return  0;
    }

    public CredentialUpdate getParcel() {
        return credentialUpdate;
    }

}
