/*
 * Holds a user's account data, mapped by Gson from JSON keys such as user_id and
 * pro_subscriptions. It is marked for Parceler so Account$$Parcelable can carry it between Android
 * components. The constructor copies the subscriptions into its own ArrayList, and
 * getSubscriptions hands out only a read-only view, so callers cannot change the stored list.
 * equals and hashCode use all six fields and treat two nulls as equal.
 */
package it.subito.networking.model.account;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import it.subito.networking.model.common.DataValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Account {

    public Account(String avatar, String email, String name, String userId, List<DataValue> subscriptions, String trackingId) {
        mAvatar = avatar;
        mEmail = email;
        mName = name;
        mUserId = userId;
        mTrackingId = trackingId;

        // Copies the caller's list so later changes to it do not reach this object. The ArrayList
        // copy constructor throws NullPointerException on null, so subscriptions must be non-null
        // when this constructor is called.
        mSubscriptions = new ArrayList<>(subscriptions);
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        } else if (o instanceof Account) {
            final Account account = (Account)o;

            return (mAvatar != null ? mAvatar.equals(account.mAvatar) : account.mAvatar == null)
                    && (mEmail != null ? mEmail.equals(account.mEmail) : account.mEmail == null)
                    && (mName != null ? mName.equals(account.mName) : account.mName == null)
                    && (mSubscriptions != null ? mSubscriptions.equals(account.mSubscriptions) : account.mSubscriptions == null)
                    && (mUserId != null ? mUserId.equals(account.mUserId) : account.mUserId == null)
                    && (mTrackingId != null ? mTrackingId.equals(account.mTrackingId) : account.mTrackingId == null);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running result by 31 and adding that field's
        // hash, with 0 for null. Accounts that are equal under equals therefore get equal hashes.
        int result = mAvatar != null ? mAvatar.hashCode() : 0;
        result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mSubscriptions != null ? mSubscriptions.hashCode() : 0);
        result = 31 * result + (mUserId != null ? mUserId.hashCode() : 0);
        result = 31 * result + (mTrackingId != null ? mTrackingId.hashCode() : 0);
        return result;
    }

    @NonNull
    public String getAvatar() {
        return mAvatar;
    }

    @NonNull
    public String getEmail() {
        return mEmail;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    @NonNull
    public List<DataValue> getSubscriptions() {
        // Read-only view over the internal copy, or an empty list when none was set, so add or
        // remove throws UnsupportedOperationException.
        if (mSubscriptions == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(mSubscriptions);
    }

    @NonNull
    public String getUserId() {
        return mUserId;
    }

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("name")
    private String mName;

    @SerializedName("user_id")
    private String mUserId;

    @SerializedName("pro_subscriptions")
    private List<DataValue> mSubscriptions;

    @SerializedName("tracking_id")
    private String mTrackingId;

    public String getTrackingId() {
        return mTrackingId;
    }
}
