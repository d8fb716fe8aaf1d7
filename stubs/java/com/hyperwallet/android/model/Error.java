// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry): one reported
// error, with the field it concerns if any.
package com.hyperwallet.android.model;

public class Error {

    private final String code;
    private final String fieldName;
    private final String message;

    public Error(String code, String fieldName, String message) {
        this.code = code;
        this.fieldName = fieldName;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getMessage() {
        return message;
    }
}
