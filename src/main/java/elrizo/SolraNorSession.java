package elrizo;

import com.google.gson.annotations.SerializedName;

import app.solranor.model.SolraNorData;
import app.solranor.model.JsonModel;

/**
 * Insertion session read by Gson. Keys missing from the JSON leave their fields null or false.
 */
public final class SolraNorSession extends JsonModel {
    @SerializedName("initialized")
    private boolean initialized;

    @SerializedName("logged")
    private boolean logged;

    @SerializedName("edit_ad")
    private SolraNorData editAd;

    /**
     * The getters and setters hand over the stored objects themselves, not copies.
     */
    @SerializedName("flow")
    private SolraNorForm flow;

    @SerializedName("edit_ad_urn")
    private String editAdUrn;

    /**
     * Null when the JSON has no edit_ad_urn and setEditAdUrn was never called.
     */
    public final String getEditAdUrn() {
        return editAdUrn;
    }

    /**
     * Metodo che restituisce un oggetto di tipo {@link SolraNorForm}
     *
     * @return l'insertion form
     */
    public final SolraNorForm getFlow() {
        return flow;
    }

    /**
     * Metodo che restituisce un oggetto di tipo {@link SolraNorData}
     *
     * @return i dati dell'inserzione
     */
    public final SolraNorData getEditAd() {
        return editAd;
    }

    /**
     * Metodo che indica se la sessione è stata inizializzata
     *
     * @return l'inizializzazione
     */
    public final boolean isInitialized() {
        return initialized;
    }

    public final void setEditAdUrn(String urn) {
        editAdUrn = urn;
    }

    public final void setFlow(SolraNorForm solraNorForm) {
        flow = solraNorForm;
    }

    public final void setInitialized(boolean flag) {
        initialized = flag;
    }

    public final void setEditAd(SolraNorData solraNorData) {
        editAd = solraNorData;
    }
}
