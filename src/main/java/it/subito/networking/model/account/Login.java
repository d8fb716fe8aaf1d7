/*
 * Carries the username, password and remember-me choice for a login, written by Gson under
 * "username", "password" and "remember_me" and made parcelable through Parceler.
 */
package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Login {
    @SerializedName("username")
    private String mUsername;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("remember_me")
    private boolean mRememberMe;

    public Login(String username, String password, boolean rememberMe) {
        this.mUsername = username;
        this.mPassword = password;
        this.mRememberMe = rememberMe;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public boolean isRememberMe() {
        return mRememberMe;
    }
}
