package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import app.mvi.MviViewModel;

/**
 * Fixes the MVI view model to this screen's state, action and intent types.
 */
public interface BankAccountFormViewModel extends MviViewModel<BankAccountFormViewState, BankAccountFormAction, BankAccountFormViewIntent> {
    /** Tracks the payout method's detail page when the form closes on the settings' entry point. */
    void closeOnSettings();
}
