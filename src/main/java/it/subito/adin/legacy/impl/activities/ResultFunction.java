package it.subito.adin.legacy.impl.activities;

import solranor.request.SolraNorFlowRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fold handler that ignores its argument, registers the LoadCallbacks instance again as listener
 * of the target request and shows error 3.
 */
public final class ResultFunction implements Function1 {
    public final SolraNorNg.LoadCallbacks owner;
    public final SolraNorFlowRequest target;

    public ResultFunction(SolraNorNg.LoadCallbacks owner, SolraNorFlowRequest target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        SolraNorNg.LoadCallbacks loadCallbacks = this.owner;
        // LoadCallbacks.activity is a SolraNorNg, used here only through its BaseActivity methods.
        BaseActivity activity = loadCallbacks.activity;
        activity.addRequestListener(this.target, loadCallbacks);
        activity.showError(3);
        return Unit.INSTANCE;
    }
}
