/*
 * Models a company's profile as ten optional ProfileField values, keyed by strings that share the
 * company/ prefix; Gson uses the same strings as JSON names. The constructor passes "company" to
 * the Profile superclass. The class has no setters, so changes go through Builder. A Builder is
 * either blank, from its no-arg constructor, or prefilled from an existing profile by buildFrom,
 * and build returns a new CompanyProfile. Builder setters turn empty input into a cleared field
 * and non-empty input into a fresh ProfileField carrying the matching key.
 */
package it.subito.networking.model.account;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CompanyProfile extends Profile {

    /**
     * Every key below shares this prefix, so COMPANY_NAME evaluates to company/company_name.
     */
    private static final String COMPANY_PREFIX = "company/";

    public static final String COMPANY_REF = COMPANY_PREFIX + "company_ref";
    public static final String COMPANY_NAME = COMPANY_PREFIX + "company_name";
    public static final String ADDRESS = COMPANY_PREFIX + "address";
    public static final String TAXCODE = COMPANY_PREFIX + "taxcode";
    public static final String VAT = COMPANY_PREFIX + "vat";
    public static final String POSTCODE = COMPANY_PREFIX + "postcode";
    public static final String PROVINCE = COMPANY_PREFIX + "province";
    public static final String TOWN = COMPANY_PREFIX + "town";
    public static final String PHONE = COMPANY_PREFIX + "phone";
    public static final String FAX = COMPANY_PREFIX + "fax";

    /**
     * The contact person is stored under the COMPANY_REF key, both for Gson and in
     * setContactPerson.
     */
    @SerializedName(COMPANY_REF)
    private ProfileField mContactPerson;

    @SerializedName(COMPANY_NAME)
    private ProfileField mCompanyName;

    @SerializedName(ADDRESS)
    private ProfileField mAddress;

    @SerializedName(TAXCODE)
    private ProfileField mTaxCode;

    @SerializedName(VAT)
    private ProfileField mVat;

    @SerializedName(POSTCODE)
    private ProfileField mPostCode;

    @SerializedName(PROVINCE)
    private ProfileField mProvince;

    @SerializedName(TOWN)
    private ProfileField mTown;

    @SerializedName(PHONE)
    private ProfileField mPhone;

    @SerializedName(FAX)
    private ProfileField mFax;

    /**
     * Each getter returns null for a field that was not set, and CompanyProfile$$Parcelable checks
     * each one for null before writing it.
     */
    public ProfileField getAddress() {
        return mAddress;
    }

    public ProfileField getCompanyName() {
        return mCompanyName;
    }

    public ProfileField getContactPerson() {
        return mContactPerson;
    }

    public ProfileField getFax() {
        return mFax;
    }

    public ProfileField getPhone() {
        return mPhone;
    }

    public ProfileField getPostCode() {
        return mPostCode;
    }

    public ProfileField getProvince() {
        return mProvince;
    }

    public ProfileField getTaxCode() {
        return mTaxCode;
    }

    public ProfileField getTown() {
        return mTown;
    }

    public ProfileField getVat() {
        return mVat;
    }

    /**
     * The builder receives the same ProfileField references, not copies. Setters only reassign a
     * field to a new ProfileField or to null, so editing the builder through them leaves this
     * profile unchanged.
     */
    public Builder buildFrom() {
        return new Builder(mAddress, mCompanyName, mContactPerson, mFax, mPhone, mPostCode, mProvince, mTaxCode, mTown, mVat);
    }

    public CompanyProfile(ProfileField address, ProfileField companyName, ProfileField contactPerson, ProfileField fax,
                          ProfileField phone, ProfileField postCode, ProfileField province, ProfileField taxCode,
                          ProfileField town,  ProfileField vat) {
        // Every CompanyProfile passes the same literal "company" to Profile, whatever its fields
        // hold.
        super("company");

        mAddress = address;
        mCompanyName = companyName;
        mContactPerson = contactPerson;
        mFax = fax;
        mPhone = phone;
        mPostCode = postCode;
        mProvince = province;
        mTaxCode = taxCode;
        mTown = town;
        mVat = vat;
    }

    /**
     * Accumulates fields for a new CompanyProfile, and each setter returns this so calls can
     * chain. build may be called more than once, giving a separate profile from the same state
     * each time.
     */
    public static class Builder {
        private ProfileField mAddress;
        private ProfileField mCompanyName;
        private ProfileField mContactPerson;
        private ProfileField mFax;
        private ProfileField mPhone;
        private ProfileField mPostCode;
        private ProfileField mProvince;
        private ProfileField mTaxCode;
        private ProfileField mTown;
        private ProfileField mVat;

        public Builder(ProfileField address, ProfileField companyName, ProfileField contactPerson, ProfileField fax,
                       ProfileField phone, ProfileField postCode, ProfileField province, ProfileField taxCode,
                       ProfileField town, ProfileField vat) {
            mAddress = address;
            mCompanyName = companyName;
            mContactPerson = contactPerson;
            mFax = fax;
            mPhone = phone;
            mPostCode = postCode;
            mProvince = province;
            mTaxCode = taxCode;
            mTown = town;
            mVat = vat;
        }

        /**
         * Starts with all ten fields null, so calling build with no setters gives a profile with
         * nothing set.
         */
        public Builder() {

        }

        @NonNull
        public CompanyProfile build() {
            return new CompanyProfile(mAddress, mCompanyName, mContactPerson, mFax, mPhone, mPostCode, mProvince, mTaxCode,
                    mTown, mVat);
        }

        /**
         * TextUtils.isEmpty is true for null and for "", so both clear the field. A string of
         * spaces is not empty and is kept as a value.
         */
        public Builder setAddress(String address) {
            if (TextUtils.isEmpty(address)) {
                mAddress = null;
            } else {
                mAddress = new ProfileField(ADDRESS, address);
            }
            return this;
        }

        public Builder setCompanyName(String companyName) {
            if (TextUtils.isEmpty(companyName)) {
                mCompanyName = null;
            } else {
                mCompanyName = new ProfileField(COMPANY_NAME, companyName);
            }
            return this;
        }

        public Builder setContactPerson(String contactPerson) {
            if (TextUtils.isEmpty(contactPerson)) {
                mContactPerson = null;
            } else {
                mContactPerson = new ProfileField(COMPANY_REF, contactPerson);
            }
            return this;
        }

        public Builder setFax(String fax) {
            if (TextUtils.isEmpty(fax)) {
                mFax = null;
            } else {
                mFax = new ProfileField(FAX, fax);
            }
            return this;
        }

        public Builder setPhone(String phone) {
            if (TextUtils.isEmpty(phone)) {
                mPhone = null;
            } else {
                mPhone = new ProfileField(PHONE, phone);
            }
            return this;
        }

        public Builder setPostCode(String postCode) {
            if (TextUtils.isEmpty(postCode)) {
                mPostCode = null;
            } else {
                mPostCode = new ProfileField(POSTCODE, postCode);
            }
            return this;
        }

        public Builder setProvince(String province) {
            if (TextUtils.isEmpty(province)) {
                mProvince = null;
            } else {
                mProvince = new ProfileField(PROVINCE, province);
            }
            return this;
        }

        public Builder setTaxCode(String taxCode) {
            if (TextUtils.isEmpty(taxCode)) {
                mTaxCode = null;
            } else {
                mTaxCode = new ProfileField(TAXCODE, taxCode);
            }
            return this;
        }

        public Builder setTown(String town) {
            if (TextUtils.isEmpty(town)) {
                mTown = null;
            } else {
                mTown = new ProfileField(TOWN, town);
            }
            return this;
        }

        /**
         * Follows the same pattern as the other setters: setVat("") leaves mVat null, while
         * setVat("x") stores new ProfileField(VAT, "x") with key company/vat.
         */
        public Builder setVat(String vat) {
            if (TextUtils.isEmpty(vat)) {
                mVat = null;
            } else {
                mVat = new ProfileField(VAT, vat);
            }
            return this;
        }
    }
 }
