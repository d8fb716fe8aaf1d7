/*
 * Moves a StoredPaymentMethods through an Android Parcel as an identity id, then the payment
 * method count, then each PaymentMethod written as a Parcelable of its own. The write and read
 * methods share an IdentityCollection, so a StoredPaymentMethods repeated within one pass is
 * written once and read back as the same object. The PaymentMethod entries do not go through that
 * collection; each one is handled by writeParcelable and readParcelable.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public  class StoredPaymentMethods$$Parcelable
    implements Parcelable, ParcelWrapper<StoredPaymentMethods>
{

    public final static Parcelable.Creator<StoredPaymentMethods$$Parcelable > CREATOR = new Creator<StoredPaymentMethods$$Parcelable >() {


        public StoredPaymentMethods$$Parcelable createFromParcel(Parcel parcel) {
            return new StoredPaymentMethods$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StoredPaymentMethods$$Parcelable[] newArray(int size) {
            return new StoredPaymentMethods$$Parcelable[(size)] ;
        }

    };
    private StoredPaymentMethods storedPaymentMethods;

    public StoredPaymentMethods$$Parcelable(StoredPaymentMethods storedPaymentMethods) {
        this.storedPaymentMethods = storedPaymentMethods;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(storedPaymentMethods, parcel, flags, new IdentityCollection());
    }

    public static void write(StoredPaymentMethods storedPaymentMethods, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(storedPaymentMethods);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(storedPaymentMethods));
            // -1 stands for a null list, so read returns null rather than an empty list.
            if (storedPaymentMethods .getPaymentMethods() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(storedPaymentMethods .getPaymentMethods().size());
                for (PaymentMethod paymentMethod : storedPaymentMethods .getPaymentMethods()) {
                    // writeParcelable stores the element's class name along with its data so
                    // readParcelable can find the matching CREATOR; a PaymentMethod repeated in
                    // the list is written in full each time.
                    parcel .writeParcelable(paymentMethod, flags);
                }
            }
        }
    }

    public static StoredPaymentMethods read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((StoredPaymentMethods) identityMap .get(identity));
        }
        // The reservation marks this object as in progress while its elements are read, so a
        // reference back to it is caught by the reserved check above.
        int reservation = identityMap .reserve();
        ArrayList<PaymentMethod> paymentMethods;
        int arraySize = parcel .readInt();
        if (arraySize < 0) {
            paymentMethods = null;
        } else {
            paymentMethods = new ArrayList<PaymentMethod>(arraySize);
            for (int index = 0; (index <arraySize); index ++) {
                // This class's class loader resolves the class name written with each element;
                // readParcelable returns a Parcelable, which is cast to PaymentMethod.
                paymentMethods .add(((PaymentMethod)parcel .readParcelable(StoredPaymentMethods$$Parcelable.class .getClassLoader())));
            }
        }
        StoredPaymentMethods storedPaymentMethods = new StoredPaymentMethods(paymentMethods);
        identityMap .put(reservation, storedPaymentMethods);
        identityMap .put(identity, storedPaymentMethods);
        return storedPaymentMethods;
    }

    public int describeContents() {
        return  0;
    }

    public StoredPaymentMethods getParcel() {
        return storedPaymentMethods;
    }

}
