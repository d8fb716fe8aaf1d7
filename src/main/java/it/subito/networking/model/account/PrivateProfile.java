/*
 * Models the private-person variant of an account profile: nine optional ProfileField entries such
 * as name, phone and tax code, each read by Gson under a key of the form "private/<name>". The
 * constructor fixes the inherited type to Profile.TYPE_PRIVATE, so every instance reports itself
 * as private. Instances are not changed after construction; edits go through Builder, either
 * starting empty or from buildFrom, which seeds a builder with the current entries, and build
 * creates a new profile. The same key constants name the JSON fields and become the keys of the
 * entries that the builder setters create.
 */
package it.subito.networking.model.account;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PrivateProfile extends Profile {
    /**
     * Shared prefix for all nine keys; for example ADDRESS becomes "private/address", which is
     * both the JSON name of mAddress and the key stored in a ProfileField made by setAddress.
     */
    private static final String PRIVATE_PREFIX = "private/";
    public static final String ADDRESS = PRIVATE_PREFIX + "address";
    public static final String FAX = PRIVATE_PREFIX + "fax";
    public static final String NAME = PRIVATE_PREFIX + "name";
    public static final String PHONE = PRIVATE_PREFIX + "phone";
    public static final String POSTCODE = PRIVATE_PREFIX + "postcode";
    public static final String PROVINCE = PRIVATE_PREFIX + "province";
    public static final String SURNAME = PRIVATE_PREFIX + "surname";
    public static final String TAXCODE = PRIVATE_PREFIX + "taxcode";
    public static final String TOWN = PRIVATE_PREFIX + "town";

    /**
     * Each entry may be null, meaning the field is absent; the Parcel wrapper writes a -1 marker
     * for such entries.
     */
    @SerializedName(ADDRESS)
    private ProfileField mAddress;
    @SerializedName(FAX)
    private ProfileField mFax;
    @SerializedName(NAME)
    private ProfileField mName;
    @SerializedName(PHONE)
    private ProfileField mPhone;
    @SerializedName(POSTCODE)
    private ProfileField mPostCode;
    @SerializedName(PROVINCE)
    private ProfileField mProvince;
    @SerializedName(SURNAME)
    private ProfileField mSurname;
    @SerializedName(TAXCODE)
    private ProfileField mTaxCode;
    @SerializedName(TOWN)
    private ProfileField mTown;

    public PrivateProfile(ProfileField address,
                          ProfileField fax,
                          ProfileField name,
                          ProfileField phone,
                          ProfileField postCode,
                          ProfileField province,
                          ProfileField surname,
                          ProfileField taxCode,
                          ProfileField town) {
        // The type is passed up to Profile so isCompany returns false for every private profile.
        super(Profile.TYPE_PRIVATE);
        mAddress = address;
        mFax = fax;
        mName = name;
        mPhone = phone;
        mPostCode = postCode;
        mProvince  = province;
        mSurname = surname;
        mTaxCode = taxCode;
        mTown = town;
    }

    public ProfileField getAddress() {
        return mAddress;
    }

    public ProfileField getFax() {
        return mFax;
    }

    public ProfileField getName() {
        return mName;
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

    public ProfileField getSurname() {
        return mSurname;
    }

    public ProfileField getTaxCode() {
        return mTaxCode;
    }

    public ProfileField getTown() {
        return mTown;
    }

    /**
     * Copies the current references into a new Builder, so the builder and this profile share the
     * same ProfileField objects; ProfileField has no setters, so later builder calls replace
     * entries instead of altering this profile. Example: buildFrom().setPhone("").build() gives a
     * copy with the same entries except phone, which is null.
     */
    public Builder buildFrom() {
        return new Builder(mAddress,
                mFax,
                mName,
                mPhone,
                mPostCode,
                mProvince,
                mSurname,
                mTaxCode,
                mTown);
    }

    /**
     * Mutable holder for the nine entries; the setters return the builder so calls can be chained,
     * and build may be called any number of times, each call making a new profile from the current
     * state.
     */
    public static class Builder {
        private ProfileField mAddress;
        private ProfileField mFax;
        private ProfileField mName;
        private ProfileField mPhone;
        private ProfileField mPostCode;
        private ProfileField mProvince;
        private ProfileField mSurname;
        private ProfileField mTaxCode;
        private ProfileField mTown;

        /**
         * Starts with all nine entries null, so calling build right away gives a private profile
         * with no fields.
         */
        public Builder() {}

        public Builder(ProfileField mAddress,
                       ProfileField mFax,
                       ProfileField mName,
                       ProfileField mPhone,
                       ProfileField mPostCode,
                       ProfileField mProvince,
                       ProfileField mSurname,
                       ProfileField mTaxCode,
                       ProfileField mTown) {
            this.mAddress = mAddress;
            this.mFax = mFax;
            this.mName = mName;
            this.mPhone = mPhone;
            this.mPostCode = mPostCode;
            this.mProvince = mProvince;
            this.mSurname = mSurname;
            this.mTaxCode = mTaxCode;
            this.mTown = mTown;
        }

        /**
         * Never returns null; entries left unset stay null in the result.
         */
        @NonNull
        public PrivateProfile build() {
            return new PrivateProfile(mAddress, mFax, mName, mPhone, mPostCode, mProvince, mSurname, mTaxCode, mTown);
        }

        /**
         * A null or empty string clears the entry; otherwise a new ProfileField is made with the
         * ADDRESS key, the given value and a null label, so any label the previous entry carried
         * is dropped. The other setters below follow the same pattern with their own keys.
         */
        public Builder setAddress(String address) {
            if (TextUtils.isEmpty(address)) {
                mAddress = null;
            } else {
                mAddress = new ProfileField(PrivateProfile.ADDRESS, address);
            }
            return this;
        }

        public Builder setFax(String fax) {
            if (TextUtils.isEmpty(fax)) {
                mFax = null;
            } else {
                mFax = new ProfileField(PrivateProfile.FAX, fax);
            }
            return this;
        }

        public Builder setTown(String town) {
            if (TextUtils.isEmpty(town)) {
                mTown = null;
            } else {
                mTown = new ProfileField(PrivateProfile.TOWN, town);
            }
            return this;
        }

        public Builder setSurname(String surname) {
            if (TextUtils.isEmpty(surname)) {
                mSurname = null;
            } else {
                mSurname = new ProfileField(PrivateProfile.SURNAME, surname);
            }
            return this;
        }

        public Builder setPostCode(String postCode) {
            if (TextUtils.isEmpty(postCode)) {
                mPostCode = null;
            } else {
                mPostCode = new ProfileField(PrivateProfile.POSTCODE, postCode);
            }
            return this;
        }

        public Builder setTaxCode(String taxCode) {
            if (TextUtils.isEmpty(taxCode)) {
                mTaxCode = null;
            } else {
                mTaxCode = new ProfileField(PrivateProfile.TAXCODE, taxCode);
            }
            return this;
        }

        public Builder setProvince(String province) {
            if (TextUtils.isEmpty(province)) {
                mProvince = null;
            } else {
                mProvince = new ProfileField(PrivateProfile.PROVINCE, province);
            }
            return this;
        }

        public Builder setName(String name) {
            if (TextUtils.isEmpty(name)) {
                mName = null;
            } else {
                mName = new ProfileField(PrivateProfile.NAME, name);
            }
            return this;
        }

        public Builder setPhone(String phone) {
            if (TextUtils.isEmpty(phone)) {
                mPhone = null;
            } else {
                mPhone = new ProfileField(PrivateProfile.PHONE, phone);
            }
            return this;
        }
    }
}
