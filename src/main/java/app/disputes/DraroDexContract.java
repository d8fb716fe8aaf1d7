package app.disputes;

import app.mvi.MviViewModel;
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexViewIntent;
import it.subito.transactions.impl.actions.buyermanagepayment.BuyerManagePaymentAction;

/**
 * MVI view model typed with DraroDexViewState, BuyerManagePaymentAction and
 * DraroDexViewIntent.
 */
public interface DraroDexContract extends 
        MviViewModel<DraroDexViewState, BuyerManagePaymentAction, DraroDexViewIntent> {
}
