package it.subito.adin.legacy.impl.activities;

import solranor.request.SolraNorFlowRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fold handler for LoadCategoryCallback that discards its argument, re-registers that callback on
 * the request and shows error 3, the same steps ResultFunction takes for LoadCallbacks.
 */
public final class ShowResultFunction implements Function1 {
    public final LoadCategoryCallback callbackTarget;
    public final SolraNorFlowRequest request;

    public ShowResultFunction(LoadCategoryCallback callbackTarget, SolraNorFlowRequest request) {
        this.callbackTarget = callbackTarget;
        this.request = request;
    }

    @Override
    public final Object invoke(Object result) {
        LoadCategoryCallback callbackTarget = this.callbackTarget;
        BaseActivity activity = callbackTarget.activity;
        // Registering the same callback instance means the next result for this request is routed
        // back to LoadCategoryCallback.
        activity.addRequestListener(this.request, callbackTarget);
        activity.showError(3);
        return Unit.INSTANCE;
    }
}
