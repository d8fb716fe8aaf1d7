package observers2

import app.mvi.MviViewModel
import it.subito.transactions.impl.actions.close.positivetyp.PositiveType
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPViewIntent

/**
 * The model of the positive close-dispute result page.
 */
interface TorveToPositiveTYPModel : MviViewModel<TorveToPositiveTYPState, PositiveType, TorveToPositiveTYPViewIntent> {
    fun trackScreenView()
}
