/*
 * Response to a phone code check, with a status and two error strings.
 */
package it.subito.models.solranor;

import android.text.TextUtils;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

import java.util.Locale;

public class SolraNorPhoneCheckCodeResponse extends BaseJsonModel {
    @Key("status")
    protected String status;
    @Key("err_code")
    private String errorCode;
    @Key("error")
    private String error;

    /**
     * Lowercases with the default locale and compares with "ok"; status must be non-null.
     */
    public boolean isStatusOk() {
        return status.toLowerCase(Locale.getDefault()).equals("ok");
    }

    public String getError() {
        // Prefers the "error" text and falls back to "err_code" when the error text is null or
        // empty.
        return !TextUtils.isEmpty(error) ? error : errorCode;
    }

    @Override
    public void serialize() {
    }

    @Override
    public void deserialize() {
    }

}
