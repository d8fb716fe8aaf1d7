/*
 * Flattens an ErrorResponse into an Android Parcel and rebuilds it with Parceler's
 * IdentityCollection, which lets a repeated instance be written once and read back as the same
 * object. write puts out an identity key and, the first time an instance is seen, its code, its
 * error list and its status. read takes them back in that order and calls the three-argument
 * constructor. Each ErrorInfo goes through its own wrapper with the same collection.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ErrorResponse$$Parcelable implements Parcelable, ParcelWrapper<ErrorResponse> {
    private ErrorResponse errorResponse$$0;

    public ErrorResponse$$Parcelable(ErrorResponse errorResponse) {
        errorResponse$$0 = errorResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(errorResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ErrorResponse errorResponse, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 marks an instance not yet written; otherwise only its key goes into the parcel, as a
        // back-reference.
        int identity = identityCollection.getKey(errorResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(errorResponse));
            parcel.writeInt(errorResponse.getCode());
            // A count of -1 stands for a null list, which keeps it apart from an empty list,
            // written as 0.
            if (errorResponse.getErrors() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(errorResponse.getErrors().size());
                // Items follow the count in list order; for example, two errors write 2 and then
                // two ErrorInfo records.
                for (ErrorResponse.ErrorInfo errorinfo : errorResponse.getErrors()) {
                    it.subito.networking.model.ErrorResponse$ErrorInfo$$Parcelable.write(errorinfo, parcel, flags, identityCollection);
                }
            }
            // Status comes last, and read expects the same order.
            parcel.writeString(errorResponse.getStatus());
        }
    }

    @Override public ErrorResponse getParcel() {
        return errorResponse$$0;
    }

    public static final Creator<ErrorResponse$$Parcelable> CREATOR = new Creator<ErrorResponse$$Parcelable>() {
        public ErrorResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ErrorResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ErrorResponse$$Parcelable[] newArray(int size) {
            return new ErrorResponse$$Parcelable[size];
        }
    };

    public static ErrorResponse read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key returns the stored instance, unless the key is only reserved: then the
        // object is still being built and the parcel refers back into it.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ErrorResponse) identityCollection.get(identity);
        }
        it.subito.networking.model.ErrorResponse errorResponse;
        // The reservation is taken before the nested ErrorInfo reads so they can detect a loop
        // back to this object.
        int reservation = identityCollection.reserve();
        int code = parcel.readInt();
        List<it.subito.networking.model.ErrorResponse.ErrorInfo> list;
        int count = parcel.readInt();
        // Any negative count reads as a null list, mirroring the -1 written for null.
        if (count < 0) {
            list = null;
        } else {
            list = new ArrayList<it.subito.networking.model.ErrorResponse.ErrorInfo>(count);
            for (int i = 0; i < count; i++ ) {
                it.subito.networking.model.ErrorResponse.ErrorInfo element = it.subito.networking.model.ErrorResponse$ErrorInfo$$Parcelable.read(parcel, identityCollection);
                list.add(element);
            }
        }
                java.lang.String status = parcel.readString();
        errorResponse = new ErrorResponse(
code, 
list, 
status);
        // Stores the instance under both the reservation and the written key so that later
        // back-references resolve to it.
        identityCollection.put(reservation, errorResponse);
        identityCollection.put(identity, errorResponse);
        return errorResponse;
    }

    @Override public int describeContents() {
        return 0;
    }

}
