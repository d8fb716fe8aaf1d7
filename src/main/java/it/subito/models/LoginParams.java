/*
 * Holds an optional claim resource id. The boxed Integer stays null when the no-argument
 * constructor is used or the key is absent.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class LoginParams extends BaseJsonModel {
    @Key("claim_resource")
    private Integer claimResource;

    public LoginParams() { }

    public LoginParams(int claimResource) {
        this.claimResource = claimResource;
    }

    public Integer getClaimResource() {
        return claimResource;
    }
}
