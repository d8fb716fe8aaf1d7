/*
 * Response to a phone verification request, carrying a status and separate error texts for the
 * email, for the phone and in general.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

import java.util.Locale;

public class SolraNorPhoneVerifyResponse extends BaseJsonModel {

    @Key("status")
    protected String status;

    @Key("err_email")
    private String errEmail;

    @Key("err_phone")
    private String errPhone;

    @Key("error")
    private String error;

    public String getErrEmail() {
        return errEmail;
    }

    public String getErrPhone() {
        return errPhone;
    }

    /**
     * @return true when call status is OK, false otherwise
     */
    public boolean isStatusOk() {
        // Lowercases with the default locale before comparing, so any letter case of "ok" passes;
        // status must be non-null.
        return status.toLowerCase(Locale.getDefault()).equals("ok");
    }

    public String getError() {
        return error;
    }

    @Override
    public void serialize() {
    }

    @Override
    public void deserialize() {
    }

}
