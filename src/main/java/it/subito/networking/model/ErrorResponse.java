/*
 * Holds an error body from the server: a numeric code, a list of ErrorInfo entries and a status
 * string. It is filled by Gson through the @SerializedName keys, or built with the constructor or
 * withCode. equals and hashCode both use all three fields, so equal responses hash alike.
 * ErrorInfo carries the description, code and reason of each error, and both classes are marked
 * for Parceler.
 */
package it.subito.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ErrorResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("errors")
    private List<ErrorInfo> errors;

    @SerializedName("status")
    private String status;

    public ErrorResponse(int code, List<ErrorInfo> errors, String status) {
        this.code = code;
        // Copies the caller's list, so later changes to that list do not show up here.
        this.errors = new ArrayList<>(errors);
        this.status = status;
    }

    /**
     * Builds a response with only a code, an empty error list and a null status.
     */
    public static ErrorResponse withCode(int code) {
        return new ErrorResponse(code, Collections.<ErrorInfo>emptyList(), null);
    }

    /**
     * @return The first {@link ErrorInfo} contained in the list of errors, or <code>null</code>.
     */
    public ErrorInfo getFirstError() {
        // errors is null-checked here and below because Gson sets the fields straight from JSON,
        // and a missing "errors" key leaves the field null.
        if (errors != null && !errors.isEmpty()) {
            return errors.get(0);
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorResponse)) return false;

        final ErrorResponse otherError = (ErrorResponse) other;

        if (code != otherError.code) return false;
        if (errors != null ? !errors.equals(otherError.errors) : otherError.errors != null) return false;
        if (status != null ? !status.equals(otherError.status) : otherError.status != null) return false;
        return true;
    }

    public int getCode() {
        return code;
    }

    public List<ErrorInfo> getErrors() {
        // Returns a read-only view, or null when there is no list, so callers cannot change the
        // stored errors through it.
        return errors != null ? Collections.unmodifiableList(errors) : null;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // For example, code 400, an empty list (hash 1) and a null status give 31 * 400 + 1 =
        // 12401, then 31 * 12401 + 0 = 384431.
        int result = code;
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Parcel
    public static class ErrorInfo {

        /**
         * The JSON key "info" maps to description; "error_code" and "reason" map to the other two
         * fields.
         */
        @SerializedName("info")
        private String description;

        @SerializedName("error_code")
        private String errorCode;

        @SerializedName("reason")
        private String reason;

        public ErrorInfo(String description, String errorCode, String reason) {
            this.description = description;
            this.errorCode = errorCode;
            this.reason = reason;
        }

        public String getDescription() {
            return description;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getReason() {
            return reason;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ErrorInfo)) return false;

            final ErrorInfo otherError = (ErrorInfo) other;

            // Compares all three strings, matching the fields that hashCode combines.
            if (!description.equals(otherError.description)) return false;
            if (!errorCode.equals(otherError.errorCode)) return false;
            if (!reason.equals(otherError.reason)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = description.hashCode();
            result = 31 * result + errorCode.hashCode();
            result = 31 * result + reason.hashCode();
            return result;
        }
    }
}
