/*
 * Parameters for a thank-you screen: whether the user is logged in, the ad state, whether it is
 * premium, the email and a TalviTec state. Each field has a plain getter and setter, and the ints
 * read as 0 when their keys are absent.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class ThankYouPageParams extends BaseJsonModel {

    @Key("user_logged")
    private boolean logged;

    @Key("ad_state")
    private int adState;

    /**
     * The field is named isPremium, but its accessors are isPremium and setPremium, and its JSON
     * key is premium.
     */
    @Key("premium")
    private boolean isPremium;

    @Key("email")
    private String email;

    /**
     * The accessors use the name TalviTecState. The JSON key talvitec_state is what actually
     * persists.
     */
    @Key("talvitec_state")
    private int talviTecSate;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getTalviTecState() {
        return talviTecSate;
    }

    public void setTalviTecState(int talviTecSate) {
        this.talviTecSate = talviTecSate;
    }

    public boolean isLogged() {
        return logged;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public int getAdState() {
        return adState;
    }

    public void setAdState(int adState) {
        this.adState = adState;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

}
