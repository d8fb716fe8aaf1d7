package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

/**
 * Gson fills the fields from the "account_info", "profile" and "tos" keys. Parceler parcels
 * instances through UserProfile$$Parcelable.
 */
@Parcel
public class UserProfile {

    @SerializedName("account_info")
    private Account mAccount;

    @SerializedName("profile")
    private Profile mProfile;

    @SerializedName("tos")
    private List<TermOfService> mTerms;

    public UserProfile(Account account, Profile profile, List<TermOfService> terms) {
        mAccount = account;
        mProfile = profile;
        mTerms = terms;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserProfile)) {
            return false;
        }

        UserProfile that = (UserProfile) o;

        // equals and hashCode dereference every field, so account, profile and terms must all be
        // non-null.
        if (!mAccount.equals(that.mAccount)) {
            return false;
        }
        if (!mProfile.equals(that.mProfile)) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (!mTerms.equals(that.mTerms)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = mAccount.hashCode();
        result = 31 * result + mProfile.hashCode();
        result = 31 * result + mTerms.hashCode();
        return result;
    }

    public Account getAccount() {
        return mAccount;
    }

    public Profile getProfile() {
        return mProfile;
    }

    /**
     * Callers get a read-only view of the terms; adding or removing through it throws
     * UnsupportedOperationException.
     */
    public List<TermOfService> getTerms() {
        return Collections.unmodifiableList(mTerms);
    }

}
