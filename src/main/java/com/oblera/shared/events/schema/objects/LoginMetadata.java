/*
 * LoginMetadata records how a login happened: standard or social, what triggered it, and the
 * social type.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class LoginMetadata extends BaseContent {
    public LoginType loginType;
    public String loginTrigger;
    public String loginSocialType;

    /**
     * The superclass receives fixed arguments, and the given id is then written straight to the
     * inherited id field.
     */
    public LoginMetadata(@NonNull String id) {
        super("namespace", "type", "rest");
        this.id = id;
    }

    public enum LoginType {
        @SerializedName("Social")
        Social,
        @SerializedName("Standard")
        Standard,
    }
}
