/*
 * Holds a user's account info, profile and terms-of-service list, mapped by Gson from the
 * account_info, profile and tos JSON keys. The Parceler annotation lets UserProfile$$Parcelable
 * carry it through a Parcel. equals and hashCode combine all three fields null-safely.
 */
package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserProfile {

    @SerializedName("account_info")
    private Account mAccount;

    @SerializedName("profile")
    private Profile mProfile;

    @SerializedName("tos")
    private List<TermOfService> mTerms;

    /**
     * Stores the list reference as given, without copying it.
     */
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

        // equals and hashCode treat null account, profile and terms as equal only to null.
        if (mAccount != null ? !mAccount.equals(that.mAccount) : that.mAccount != null) {
            return false;
        }
        if (mProfile != null ? !mProfile.equals(that.mProfile) : that.mProfile != null) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (mTerms != null ? !mTerms.equals(that.mTerms) : that.mTerms != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination; null fields contribute 0, so the hash stays
        // consistent with equals.
        int result = mAccount != null ? mAccount.hashCode() : 0;
        result = 31 * result + (mProfile != null ? mProfile.hashCode() : 0);
        result = 31 * result + (mTerms != null ? mTerms.hashCode() : 0);
        return result;
    }

    public Account getAccount() {
        return mAccount;
    }

    public Profile getProfile() {
        return mProfile;
    }

    public List<TermOfService> getTerms() {
        // Returns a read-only view over the stored list, or null when no list is set. Writes
        // through the view fail, but later changes to the underlying list show through.
        return mTerms == null ? null : Collections.unmodifiableList(mTerms);
    }

}
