package observers

import app.mvi.MviViewModel
import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorAction
import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorViewIntent

/**
 * The model of the page that tells the buyer the identity check of a purchase conclusion failed.
 */
internal interface ConfirmIdentityErrorModel :
    MviViewModel<ConfirmIdentityErrorState, ConfirmIdentityErrorAction, ConfirmIdentityErrorViewIntent>
