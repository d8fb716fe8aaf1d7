/*
 * Runs a no-argument action picked by kind: kind 0 sends the error-dialog button intent to the
 * return model, and any other kind navigates the NavHostController to the thank-you route, with
 * target cast to match.
 */
package app.compose.buyerreturn

import androidx.navigation.NavHostController
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent

// Shared callback; [kind] selects which behaviour runs.
class DialogDismissAction(
    val target: Any,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (target as BuyerItemReturnModelImpl).emitIntent(BuyerItemReturnViewIntent.OnErrorDialogButtonClick)
            else -> (target as NavHostController).navigate("thank_you_screen")
        }
    }
}
