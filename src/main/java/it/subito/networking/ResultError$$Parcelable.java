/*
 * Flattens a ResultError into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an object already written is stored once and read back as the same
 * instance. write emits an identity key. The first time an instance is seen, the key is followed
 * by the reason, the throwable and the error response, in a fixed order. read consumes them in
 * that same order and calls the ResultError constructor. The nested ErrorResponse goes through its
 * own wrapper with the shared collection, and CREATOR lets Android recreate the wrapper from a
 * parcel.
 */
package it.subito.networking;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultError$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<ResultError> {
    private ResultError resultError$$0;

    public ResultError$$Parcelable(ResultError resultError) {
        resultError$$0 = resultError;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so back-references reach only
        // across this one parcel operation.
        write(resultError$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(ResultError resultError, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        // A key other than -1 means this instance was already written into this parcel; only its
        // key is written so the reader can return the cached object.
        int identity = identityCollection.getKey(resultError);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new key, which goes ahead of the fields; the order of the writes
            // below must match read exactly.
            parcel.writeInt(identityCollection.put(resultError));
                        // The enum is stored by name, and a null reason is written as a null
                        // string; for example, Reason.SERVER becomes "SERVER".
                        java.lang.String name = resultError.getReason() == null ? null : resultError.getReason().name();
            parcel.writeString(name);
            parcel.writeSerializable(resultError.getThrowable());
            // Passes the same collection so that shared ErrorResponse instances keep their
            // identity.
            it.subito.networking.model.ErrorResponse$$Parcelable.write(resultError.getErrorResponse(), parcel, flags, identityCollection);
        }
    }

    @Override public ResultError getParcel() {
        return resultError$$0;
    }

    public static final Creator<ResultError$$Parcelable> CREATOR = new Creator<ResultError$$Parcelable>() {
        public ResultError$$Parcelable createFromParcel(Parcel parcel) {
            return new ResultError$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public ResultError$$Parcelable[] newArray(int size) {
            return new ResultError$$Parcelable[size];
        }
    };

    public static ResultError read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key seen before returns the stored instance. A key that is only reserved means its
        // object is still being built, so the reference back to it cannot be resolved and reading
        // stops.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ResultError) identityCollection.get(identity);
        }
        it.subito.networking.ResultError resultError;
        // Reserves a slot before reading the fields so nested reads can detect a loop back to this
        // object.
        int reservation = identityCollection.reserve();
                java.lang.String name = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException when the name matches no Reason constant.
        it.subito.networking.ResultError.Reason reason = name == null ? null : Enum.valueOf(it.subito.networking.ResultError.Reason.class, name);
        java.lang.Throwable throwable = (java.lang.Throwable)parcel.readSerializable();
        it.subito.networking.model.ErrorResponse errorResponse = it.subito.networking.model.ErrorResponse$$Parcelable.read(parcel, identityCollection);
        resultError = new ResultError(
reason, 
throwable, 
errorResponse);
        // Fills both the reserved slot and the written key so that later back-references resolve
        // to this instance.
        identityCollection.put(reservation, resultError);
        identityCollection.put(identity, resultError);
        return resultError;
    }

    @Override public int describeContents() {
        return 0;
    }

}
