/*
 * Pair of address strings, where Gson maps the JSON key default to the web value and mobile to the
 * mobile value.
 */
package it.subito.networking.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Urls {
    @SerializedName("default")
    private String mWeb;

    @SerializedName("mobile")
    private String mMobile;

    public Urls(String web, String mobile) {
        this.mWeb = web;
        this.mMobile = mobile;
    }

    public String getWeb() {
        return mWeb;
    }

    public String getMobile() {
        return mMobile;
    }
}
