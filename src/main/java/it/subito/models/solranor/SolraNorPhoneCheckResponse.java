/*
 * Phone verification response; isVerified is true only when the verified number is exactly 1, and
 * any other value gives false.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

public class SolraNorPhoneCheckResponse extends BaseJsonModel {

    @Key("verified")
    private int verified;

    public boolean isVerified() {
        return verified == 1;
    }

    @Override
    public void serialize() {
    }

    @Override
    public void deserialize() {
    }

}
