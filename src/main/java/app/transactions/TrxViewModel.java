package app.transactions;

import app.mvi.MviViewModel;

import it.subito.transactions.impl.TrxViewIntent;

/**
 * MVI contract over TrxViewState and TrxViewIntent; the middle type argument is Object.
 */
public interface TrxViewModel extends MviViewModel<TrxViewState, Object, TrxViewIntent> {

    /** Opens the first screen of the flow that the integration asks for. */
    void routeToIntegrationAction();
}
