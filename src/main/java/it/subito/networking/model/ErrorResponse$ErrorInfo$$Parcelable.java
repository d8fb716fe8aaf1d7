/*
 * Writes an ErrorResponse.ErrorInfo into an Android Parcel as an identity key followed by its
 * description, error code and reason, and reads it back in the same order. Parceler's
 * IdentityCollection makes a repeated instance cost only its key and come back as the same object.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ErrorResponse$ErrorInfo$$Parcelable implements Parcelable, ParcelWrapper<ErrorResponse.ErrorInfo> {
    private ErrorResponse.ErrorInfo errorInfo$$0;

    public ErrorResponse$ErrorInfo$$Parcelable(ErrorResponse.ErrorInfo errorInfo) {
        errorInfo$$0 = errorInfo;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        // Uses a fresh collection for each top-level write; nested calls from the ErrorResponse
        // wrapper pass their own collection instead.
        write(errorInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ErrorResponse.ErrorInfo errorInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // Any key other than -1 means this object is already in the parcel, so only the key is
        // written.
        int identity = identityCollection.getKey(errorInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(errorInfo));
                        // Strings are written in field order, and Parcel.writeString accepts null.
                        parcel.writeString(errorInfo.getDescription());
                        parcel.writeString(errorInfo.getErrorCode());
                        parcel.writeString(errorInfo.getReason());
        }
    }

    @Override public ErrorResponse.ErrorInfo getParcel() {
        return errorInfo$$0;
    }

    public static final Creator<ErrorResponse$ErrorInfo$$Parcelable> CREATOR = new Creator<ErrorResponse$ErrorInfo$$Parcelable>() {
        public ErrorResponse$ErrorInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new ErrorResponse$ErrorInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ErrorResponse$ErrorInfo$$Parcelable[] newArray(int size) {
            return new ErrorResponse$ErrorInfo$$Parcelable[size];
        }
    };

    public static ErrorResponse.ErrorInfo read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key that is still reserved belongs to an object under construction, which cannot be
        // returned, so reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ErrorResponse.ErrorInfo) identityCollection.get(identity);
        }
        it.subito.networking.model.ErrorResponse.ErrorInfo errorInfo;
        int reservation = identityCollection.reserve();
                // Reads must keep the description, error code, reason order used by write.
                java.lang.String description = parcel.readString();
                java.lang.String errorCode = parcel.readString();
                java.lang.String reason = parcel.readString();
        errorInfo = new ErrorResponse.ErrorInfo(
description, 
errorCode, 
reason);
        // Registers the instance under both keys so that later references return this object.
        identityCollection.put(reservation, errorInfo);
        identityCollection.put(identity, errorInfo);
        return errorInfo;
    }

    @Override public int describeContents() {
        return 0;
    }

}
