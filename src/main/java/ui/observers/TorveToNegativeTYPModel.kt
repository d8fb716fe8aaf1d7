package ui.observers

import app.mvi.MviViewModel
import it.subito.transactions.impl.actions.close.negativetyp.NegativeType
import it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPViewIntent

/**
 * The model of the negative close-dispute result page.
 */
interface TorveToNegativeTYPModel : MviViewModel<TorveToNegativeTYPState, NegativeType, TorveToNegativeTYPViewIntent> {}
