package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorForm;
import solranor.request.SolraNorFlowRequest;
import app.core.Either;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;
import it.subito.thread.api.SuccessCallback;

/**
 * Success callback that folds an Either for SolraNorNg.LoadCallbacks: ResultFunction handles the
 * first case by re-registering and showing an error, and ApplyResultFunction handles the second by
 * applying the output and form.
 */
public final class ResultCallback implements SuccessCallback {
    public final SolraNorNg.LoadCallbacks loadCallbacks;
    public final SolraNorFlowRequest target;
    public final SolraNorForm callback;
    public final String adId;
    public final StepFieldValue stepValue;

    /**
     * target is the request to re-register on, callback is the form to install, and adId plus
     * stepValue are handed to ApplyResultFunction for field propagation.
     */
    public ResultCallback(SolraNorNg.LoadCallbacks loadCallbacks, SolraNorFlowRequest target, SolraNorForm callback, String adId, StepFieldValue stepValue) {
        this.loadCallbacks = loadCallbacks;
        this.target = target;
        this.callback = callback;
        this.adId = adId;
        this.stepValue = stepValue;
    }

    @Override
    public final void onSuccess(Object result) {
        Either either = (Either) result;
        SolraNorNg.LoadCallbacks loadCallbacks = this.loadCallbacks;
        ResultFunction resultFunction = new ResultFunction(loadCallbacks, this.target);
        either.fold(resultFunction, new ApplyResultFunction(loadCallbacks, this.callback, this.adId, this.stepValue));
    }
}
