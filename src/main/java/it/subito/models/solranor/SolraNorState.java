/*
 * Saved state of the form flow: whether it is initialized, login and pro-user flags, the ad being
 * edited and its id, an external image, the form flow and the paid options. It only stores and
 * returns these values and adds no serialize or deserialize logic of its own.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;
import it.subito.models.LoadedAd;

public class SolraNorState extends BaseJsonModel {

    @Key("initialized")
    private boolean initialized;
    @Key("logged")
    private boolean isLogged;
    @Key("pro_user")
    private boolean isProUser;
    /**
     * Stays 0 unless it is set or present in the JSON.
     */
    @Key("edit_ad_id")
    private int editingAdId;
    @Key("external_image")
    private String externalImage;
    @Key("flow")
    private SolraNorFlow flow;
    /**
     * Ad loaded for editing, stored under "edit_ad" next to its id in "edit_ad_id".
     */
    @Key("edit_ad")
    private LoadedAd loadedAd;
    /**
     * Paid options and payment methods, read from the "paid_options" key.
     */
    @Key("paid_options")
    private SolraNorTalviTecNg talviTec;

    public int getEditingAdId() {
        return editingAdId;
    }

    public void setEditingAdId(final int editingAdId) {
        this.editingAdId = editingAdId;
    }

    public String getExternalImage() {
        return externalImage;
    }

    public void setExternalImage(final String externalImage) {
        this.externalImage = externalImage;
    }

    public SolraNorFlow getFlow() {
        return flow;
    }

    public void setFlow(final SolraNorFlow flow) {
        this.flow = flow;
    }

    public LoadedAd getLoadedAd() {
        return loadedAd;
    }

    public void setLoadedAd(final LoadedAd loadedAd) {
        this.loadedAd = loadedAd;
    }

    public SolraNorTalviTecNg getTalviTec() {
        return talviTec;
    }

    public void setTalviTec(final SolraNorTalviTecNg talviTec) {
        this.talviTec = talviTec;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(final boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(final boolean logged) {
        isLogged = logged;
    }
}
