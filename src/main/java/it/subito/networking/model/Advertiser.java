/*
 * Holds an advertiser's identity and contact data: name, company flag, email, phone, whether the
 * phone is hidden, VAT and user id. Gson fills the fields from the JSON keys named in each
 * SerializedName, such as phone_hidden and user_id, and the constructor sets the same state
 * directly. equals and hashCode cover all seven fields, so advertisers with equal values behave as
 * the same key in maps and sets.
 */
package it.subito.networking.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Advertiser {
    @SerializedName("name")
    private String mName;

    @SerializedName("company")
    private boolean mCompany;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("phone_hidden")
    private boolean mPhoneHidden;

    @SerializedName("vat")
    private String mVat;

    @SerializedName("user_id")
    private String mUserId;

    /**
     * No value is checked here; any string may be null, and equals and hashCode treat a null as
     * matching only another null.
     */
    public Advertiser(String name, boolean company, String email, String phone,
            boolean phoneHidden, String vat, String userId) {
        this.mName = name;
        this.mCompany = company;
        this.mEmail = email;
        this.mPhone = phone;
        this.mPhoneHidden = phoneHidden;
        this.mVat = vat;
        this.mUserId = userId;
    }

    public String getName() {
        return mName;
    }

    public boolean isCompany() {
        return mCompany;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPhone() {
        return mPhone;
    }

    public boolean isPhoneHidden() {
        return mPhoneHidden;
    }

    public String getVat() {
        return mVat;
    }

    public String getUserId() {
        return mUserId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Advertiser)) return false;

        Advertiser that = (Advertiser) o;

        // The two booleans are compared first, then each string null-safely in declaration order.
        if (mCompany != that.mCompany) return false;
        if (mPhoneHidden != that.mPhoneHidden) return false;
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
        if (mEmail != null ? !mEmail.equals(that.mEmail) : that.mEmail != null) return false;
        if (mPhone != null ? !mPhone.equals(that.mPhone) : that.mPhone != null) return false;
        if (mVat != null ? !mVat.equals(that.mVat) : that.mVat != null) return false;
        return mUserId != null ? mUserId.equals(that.mUserId) : that.mUserId == null;

    }

    @Override
    public int hashCode() {
        int result = mName != null ? mName.hashCode() : 0;
        // A true flag adds 1 and a false flag adds 0 before the following multiplies by 31, so
        // flipping only mPhoneHidden shifts the final hash by 31*31 = 961.
        result = 31 * result + (mCompany ? 1 : 0);
        result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
        result = 31 * result + (mPhone != null ? mPhone.hashCode() : 0);
        result = 31 * result + (mPhoneHidden ? 1 : 0);
        result = 31 * result + (mVat != null ? mVat.hashCode() : 0);
        result = 31 * result + (mUserId != null ? mUserId.hashCode() : 0);
        return result;
    }
}
