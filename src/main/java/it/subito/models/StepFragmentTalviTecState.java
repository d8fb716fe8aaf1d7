/*
 * Screen state for choosing paid options. It holds the option parameters, the offered options, the
 * chosen options by key, a waiting flag and the payment method and type. The selected options map
 * is copied on both read and write, while the other objects are shared by reference.
 */
package it.subito.models;

import android.support.v4.util.ArrayMap;

import com.google.api.client.util.Key;

import it.subito.models.solranor.SolraNorTalviTecNg;

public class StepFragmentTalviTecState extends BaseJsonModel {

    @Key("paid_options_params")
    private StepFragmentTalviTecParams params;

    @Key("paid_options")
    private SolraNorTalviTecNg talviTec;

    @Key("selected_values")
    private ArrayMap<String, SolraNorTalviTecNg.Option> selectedOptions;

    /**
     * Unlike the other keys, this JSON key is camelCase, waitingResponse.
     */
    @Key("waitingResponse")
    private boolean waitingResponse;

    @Key("payment_method")
    private String paymentMethod;

    @Key("payment_type")
    private String paymentType;

    public SolraNorTalviTecNg getTalviTec() {
        return talviTec;
    }

    public ArrayMap<String, SolraNorTalviTecNg.Option> getSelectedOptions() {
        // Never returns null. The caller gets a fresh copy, so editing it does not change this
        // state; pass it back through setSelectedOptions to store it. The Option objects are still
        // shared.
        return selectedOptions == null ? new ArrayMap<String, SolraNorTalviTecNg.Option>() : new ArrayMap<>(selectedOptions);
    }

    public boolean isWaitingResponse() {
        return waitingResponse;
    }

    public void setSelectedOptions(ArrayMap<String, SolraNorTalviTecNg.Option> selectedOptions) {
        // Null is kept as null, which reads back as an empty map.
        if (selectedOptions == null) {
            this.selectedOptions = null;
        } else {
            this.selectedOptions = new ArrayMap<>(selectedOptions);
        }
    }

    public void setWaitingResponse(boolean waitingResponse) {
        this.waitingResponse = waitingResponse;
    }

    public void setTalviTec(SolraNorTalviTecNg talviTec) {
        this.talviTec = talviTec;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public StepFragmentTalviTecParams getParams() {
        return params;
    }

    public void setParams(StepFragmentTalviTecParams params) {
        this.params = params;
    }
}
