/*
 * Carries a current and a new password together, named current and new in JSON, and compares two
 * instances by both values.
 */
package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CredentialUpdate {

    @SerializedName("current")
    private String currentPassword;
    @SerializedName("new")
    private String newPassword;

    public CredentialUpdate(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass is never equal to
        // a plain CredentialUpdate.
        if (o == null || getClass() != o.getClass()) return false;

        CredentialUpdate that = (CredentialUpdate) o;

        if (currentPassword != null ? !currentPassword.equals(that.currentPassword) : that.currentPassword != null)
            return false;
        return !(newPassword != null ? !newPassword.equals(that.newPassword) : that.newPassword != null);

    }

    @Override
    public int hashCode() {
        int result = currentPassword != null ? currentPassword.hashCode() : 0;
        // Null fields count as 0: with both fields null the result is 31 * 0 + 0 = 0, and because
        // both fields feed equals and hashCode, equal objects get equal hashes.
        result = 31 * result + (newPassword != null ? newPassword.hashCode() : 0);
        return result;
    }
}
