/*
 * Base account profile holding only a type string, read by Gson from "type"; isCompany returns
 * true only when that string equals "company", so a null or "private" type gives false.
 */
package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Profile {
    public static final String TYPE_PRIVATE = "private";
    public static final String TYPE_COMPANY = "company";

    private static final String TYPE = "type";

    @SerializedName(TYPE)
    private String mType;

    public Profile(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    public boolean isCompany() {
        return TYPE_COMPANY.equals(mType);
    }
}
