/*
 * Wraps a Login so it can cross a Parcel. A marker int comes first, -1 for null and 1 otherwise,
 * then username and password as strings and the remember-me flag as an int. The read path, reached
 * through CREATOR.createFromParcel or the Parcel constructor, reads the same three values in the
 * same order and passes them to the Login constructor.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Login$$Parcelable
        implements Parcelable, ParcelWrapper<Login> {

    private Login login$$0;

    public
    Login$$Parcelable(Login login$$2) {
        login$$0 = login$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (login$$0 == null)
            parcel$$0.writeInt(-1);
        else {
            parcel$$0.writeInt(1);
            writeit$subito$networking$model$account$Login(login$$0, parcel$$0, flags);
        }
    }

    /**
     * The order must match the write method: username, password, then the flag, which becomes true
     * only when the stored int is exactly 1.
     */
    private
    Login readit$subito$networking$model$account$Login(Parcel parcel$$0) {
        {
            // optional String mUsername
            String _not_parcel$$0 = parcel$$0.readString();
            // optional String mPassword
            String _not_parcel$$1 = parcel$$0.readString();
            // optional boolean mRememberMe
            boolean _not_parcel$$2 = parcel$$0.readInt() == 1;
            return new Login(_not_parcel$$0
                    , _not_parcel$$1
                    , _not_parcel$$2
            );
        }
    }

    private void
    writeit$subito$networking$model$account$Login(Login object$$0, Parcel
            parcel$$0, int flags) {
        {
            {
                parcel$$0.writeString(object$$0.getUsername());
            }
            {
                parcel$$0.writeString(object$$0.getPassword());
            }
            {
                // The boolean is stored as 1 or 0 because Parcel is given an int here, and the
                // read side turns only 1 back into true.
                parcel$$0.writeInt(object$$0.isRememberMe() ? 1 : 0);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public
    Login getParcel() {
        return login$$0;
    }

    public static final Parcelable.Creator<Login$$Parcelable> CREATOR =
            new Parcelable.Creator<Login$$Parcelable>() {
                public Login$$Parcelable
                createFromParcel(Parcel parcel$$3) {
                    return new Login$$Parcelable(parcel$$3);
                }

                public Login$$Parcelable[]
                newArray(int size) {
                    return new Login$$Parcelable[size];
                }
            };

    public
    Login$$Parcelable(Parcel
                              parcel$$1) {
        // A marker of -1 gives a null Login; any other value is taken to mean the three fields
        // follow.
        login$$0 = parcel$$1.readInt() == -1 ? null : readit$subito$networking$model$account$Login(parcel$$1);
    }
}
