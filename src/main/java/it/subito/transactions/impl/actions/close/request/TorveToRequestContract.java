package it.subito.transactions.impl.actions.close.request;

import app.mvi.MviViewModel;

/**
 * Contract for the request screen; its effect type is TorveToRequestState.
 */
public interface TorveToRequestContract
        extends MviViewModel<TorveToRequestViewState, TorveToRequestState, TorveToRequestViewIntent> {

    void trackScreenView();
}
