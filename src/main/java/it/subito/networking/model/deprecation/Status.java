/*
 * Status mapped by Gson, holding a code, a message and a URL, and compared by value on all three.
 * The code is meant to match one of the four string constants. createDefault builds an ok status
 * with an empty message and URL, for use when none was received.
 */
package it.subito.networking.model.deprecation;

import com.google.gson.annotations.SerializedName;

public class Status {

    public static final String OK = "ok";
    public static final String UPDATABLE = "updatable";
    public static final String OUTDATED = "outdated";
    public static final String DEPRECATED = "deprecated";

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String message;

    @SerializedName("url")
    private String url;

    public static Status createDefault() {
        Status status = new Status();
        status.code = OK;
        status.message = "";
        status.url = "";
        return status;
    }

    public final String getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isOk() {
        // A null code, as when the JSON has no "code" field, counts as ok; "updatable" and every
        // other value do not.
        return code == null || code.equals(Status.OK);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Status)) return false;

        Status status = (Status) o;

        // Each field is compared null-safely: two nulls match, while a null and a non-null value
        // do not.
        if (code != null ? !code.equals(status.code) : status.code != null) {
            return false;
        }

        if (message != null ? !message.equals(status.message) : status.message != null) {
            return false;
        }

        return !(url != null ? !url.equals(status.url) : status.url != null);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, with null counted as 0, so equal
        // statuses get the same hash.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
