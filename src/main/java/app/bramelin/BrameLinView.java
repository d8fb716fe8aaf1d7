package app.bramelin;

import app.mvi.MviViewModel;
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinSideEffect;
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinViewIntent;

/**
 * Pins the MVI view model to buyer protection state, side effect and intent types.
 */
public interface BrameLinView
    extends MviViewModel<BrameLinViewState, BrameLinSideEffect, BrameLinViewIntent> {
    /** Sets the title and the links of the retail type. */
    void updateViewState();
}
