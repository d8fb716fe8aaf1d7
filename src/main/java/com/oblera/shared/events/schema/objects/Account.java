/*
 * Account describes a user account as an event target built on BaseContent under the identifier
 * namespace "user". Callers fill its public fields after construction. The nested enums carry Gson
 * names, so they serialize as the capitalized strings given rather than as the constant names.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.events.Target;

import java.util.List;

public class Account extends BaseContent implements Target {
    /**
     * SERIALIZED FIELDS
     */

    public String birthDate;
    public String nationalID;
    public String lastLoggedIn;
    public String googleID;
    public String facebookID;
    public Gender gender;
    public AccountType accountType;
    public String published;
    public String updated;
    public List<AdditionalId> additionalIds;
    public String loginTrigger;
    public String accountId;
    public String familyName;
    public String givenName;
    public String activitySector;
    public Location location;
    public String language;
    public Status status;
    public Boolean sendEmail;
    public ProType proType;
    public Boolean termsOfService;

    /**
     * The accountId argument goes to the superclass as the id under namespace "user". It is not
     * copied into the public accountId field, which stays null until set.
     */
    public Account(@NonNull String businessDomain, @NonNull String accountId) {
        super(businessDomain, "user", accountId);
    }

    public enum Gender {
        @SerializedName("Female")
        FEMALE,
        @SerializedName("Male")
        MALE
    }

    public enum Status {
        @SerializedName("Unverified")
        UNVERIFIED,
        @SerializedName("Deleted")
        DELETED,
        @SerializedName("Inactive")
        INACTIVE,
        @SerializedName("Active")
        ACTIVE
    }

    public enum AccountType {
        @SerializedName("Private")
        PRIVATE,
        @SerializedName("Professional")
        PROFESSIONAL
    }

    public enum ProType {
        @SerializedName("Import")
        IMPORT,
        @SerializedName("Manual")
        MANUAL
    }

}
