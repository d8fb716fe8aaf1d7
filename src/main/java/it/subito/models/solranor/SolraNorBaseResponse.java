/*
 * Common base for responses that carry a status string and a new-session flag, and it gives
 * subclasses a shared status check.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

import java.util.Locale;

public class SolraNorBaseResponse extends BaseJsonModel {

    @Key("status")
    protected String status;
    @Key("new_session")
    private boolean isNewSession;

    public boolean isNewSession() {
        return isNewSession;
    }

    /**
     * Lowercases status with the default locale and compares it with "ok", so "OK" and "Ok" both
     * pass; status must be non-null.
     */
    public boolean isStatusOk() {
        return status.toLowerCase(Locale.getDefault()).equals("ok");
    }

    @Override
    public void deserialize() {
    }

    @Override
    public void serialize() {
    }

    public void setNewSession(final boolean newSession) {
        this.isNewSession = newSession;
    }

}
