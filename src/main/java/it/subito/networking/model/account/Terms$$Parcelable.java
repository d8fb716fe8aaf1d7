/*
 * Moves a Terms object through an Android Parcel as an identity id, a count, and each
 * TermOfService as a self-describing Parcelable. The write and read methods share an
 * IdentityCollection, so a Terms seen twice in one pass is written once and read back as the same
 * instance. The TermOfService entries bypass that collection and are written in full each time.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public  class Terms$$Parcelable
    implements Parcelable, ParcelWrapper<Terms>
{

    private Terms terms;
    public final static Parcelable.Creator<Terms$$Parcelable > CREATOR = new Creator<Terms$$Parcelable >() {


        public Terms$$Parcelable createFromParcel(Parcel parcel) {
            return new Terms$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Terms$$Parcelable[] newArray(int size) {
            return new Terms$$Parcelable[(size)] ;
        }

    };

    public Terms$$Parcelable(Terms terms) {
        this.terms = terms;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(terms, parcel, flags, new IdentityCollection());
    }

    public static void write(Terms terms, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(terms);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(terms));
            // A null list is written as size -1 and an empty one as 0, so read can tell them
            // apart.
            if (terms .getTerms() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(terms .getTerms().size());
                for (TermOfService termOfService : terms .getTerms()) {
                    parcel .writeParcelable(termOfService, flags);
                }
            }
        }
    }

    public static Terms read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Terms) identityMap .get(identity));
        }
        // Reserving before the elements are read lets a nested reference back to this Terms be
        // detected instead of recursing.
        int reservation = identityMap .reserve();
        ArrayList<TermOfService> termList;
        int arraySize = parcel .readInt();
        if (arraySize < 0) {
            termList = null;
        } else {
            termList = new ArrayList<TermOfService>(arraySize);
            for (int index = 0; (index <arraySize); index ++) {
                // readParcelable uses this class's class loader to resolve the class name that
                // writeParcelable stored, then the result is cast to TermOfService.
                termList .add(((TermOfService)parcel .readParcelable(Terms$$Parcelable.class .getClassLoader())));
            }
        }
        // Terms keeps this ArrayList as its own list, so its getter returns a read-only view of
        // it.
        Terms terms = new Terms(termList);
        identityMap .put(reservation, terms);
        identityMap .put(identity, terms);
        return terms;
    }

    public int describeContents() {
        return  0;
    }

    public Terms getParcel() {
        return terms;
    }

}
