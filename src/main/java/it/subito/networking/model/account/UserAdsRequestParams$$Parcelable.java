/*
 * Wraps a UserAdsRequestParams for Android parceling. The params are written as a presence marker
 * followed by start, limit and pin, and the Parcel constructor rebuilds them through the
 * three-argument constructor in that same order.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserAdsRequestParams$$Parcelable implements Parcelable, ParcelWrapper<it.subito.networking.model.account.UserAdsRequestParams> {

    private it.subito.networking.model.account.UserAdsRequestParams params;

    public UserAdsRequestParams$$Parcelable(Parcel parcel) {
        // A -1 marker restores null params without reading anything else.
        params = parcel.readInt() == -1 ? null : readUserAdsRequestParams(parcel);
    }

    public UserAdsRequestParams$$Parcelable(it.subito.networking.model.account.UserAdsRequestParams params) {
        this.params = params;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (params == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUserAdsRequestParams(params, parcel, flags);
        }
    }

    static private it.subito.networking.model.account.UserAdsRequestParams readUserAdsRequestParams(Parcel parcel) {
        // Java evaluates arguments left to right, so the two ints arrive as start and then limit
        // (the constructor's pageCount), followed by the pin. That matches the write order: start
        // 20, limit 10 and pin p are written as 20, 10, p and rebuild equal params.
        UserAdsRequestParams userAdsRequestParams = new UserAdsRequestParams(parcel.readInt(), parcel.readInt(), parcel.readString());
        return userAdsRequestParams;
    }

    private void writeUserAdsRequestParams(it.subito.networking.model.account.UserAdsRequestParams userAdsRequestParams, Parcel parcel, int flags) {
        parcel.writeInt(userAdsRequestParams.getStart());
        parcel.writeInt(userAdsRequestParams.getLimit());
        // The pin may be null; it is written and read as a plain string.
        parcel.writeString(userAdsRequestParams.getPin());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public it.subito.networking.model.account.UserAdsRequestParams getParcel() {
        return params;
    }

    /**
     * Android looks up this static field by name to recreate the wrapper from a Parcel.
     */
    public static final Parcelable.Creator<UserAdsRequestParams$$Parcelable> CREATOR = new Parcelable.Creator<UserAdsRequestParams$$Parcelable>() {
        @Override
        public UserAdsRequestParams$$Parcelable createFromParcel(Parcel parcel) {
            return new UserAdsRequestParams$$Parcelable(parcel);
        }

        @Override
        public UserAdsRequestParams$$Parcelable[] newArray(int size) {
            return new UserAdsRequestParams$$Parcelable[size];
        }
    };
}
