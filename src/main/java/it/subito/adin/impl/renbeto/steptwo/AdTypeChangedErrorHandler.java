/*
 * Error callback for an ad type change. It keeps the model and the intent that started the change,
 * so the error is applied together with that same intent.
 */
package it.subito.adin.impl.renbeto.steptwo;

import it.subito.adin.impl.renbeto.error.AdInErrorType;

import kotlin.jvm.functions.Function1;

public final class AdTypeChangedErrorHandler implements Function1 {
    public final QuasaRenTwoViewIntent.OnAdTypeChanged intent;
    public final QuasaRenTwoModelImpl model;

    public AdTypeChangedErrorHandler(QuasaRenTwoModelImpl model, QuasaRenTwoViewIntent.OnAdTypeChanged intent) {
        this.intent = intent;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        // Any value that is not an AdInErrorType fails here with a ClassCastException.
        AdInErrorType error = (AdInErrorType) value;
        return QuasaRenTwoModelImpl.applyAdTypeOnError(intent, model, error);
    }
}
