/*
 * Sends one argument to one of six behaviours picked by kind, casting target and argument without
 * checks. Kinds 0, 1 and 4 pass a string or a transaction element on as an intent or callback.
 * Kind 2 sets a layer's rotation from a State, and kind 3 turns a TOS outcome into a one-shot
 * event, which is its return value. Any other kind reports a failed purchase request on the view,
 * and every kind other than 3 returns Unit.
 */
package app.compose.buyerreturn

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import errors.TosError
import it.subito.settings.tos.impl.TosOneShotEvent
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideViewIntent
import it.subito.transactions.impl.actions.shortrequestpurchase.ShortRequestPurchaseView
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import app.logging.Logs
import app.outcome.Outcome

// Shared callback; [kind] selects which behaviour runs.
class BuyerReturnEventHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val description = p1 as String
            (target as BuyerItemReturnModelImpl).emitIntent(BuyerItemReturnViewIntent.OnDescriptionChanged(description))
            Unit
        }
        1 -> {
            val text = p1 as String
            (target as (String) -> Any?).invoke(text)
            Unit
        }
        2 -> {
            val scope = p1 as GraphicsLayerScope
            // The State value must be a Number and is read on each call; a value of 90 gives
            // rotationZ 90f.
            scope.rotationZ = ((target as State<*>).value as Number).toFloat()
            Unit
        }
        3 -> {
            val result = p1 as Outcome<*, *>
            when (result) {
                is Outcome.Success<*> -> TosOneShotEvent.Success(0)
                is Outcome.Failure<*> -> {
                    // A failure's value must be a TosError: Specific maps to SpecificError and any
                    // other error to GenericError, each built with 0.
                    val error = result.value as TosError
                    if (error is TosError.Specific) {
                        TosOneShotEvent.SpecificError(0)
                    } else {
                        TosOneShotEvent.GenericError(0)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        4 -> {
            val element = p1 as MMTTransactionElement
            (target as ManageMyTransactionsRoleSlideFragment).onViewIntent(
                ManageMyTransactionsRoleSlideViewIntent.OnTransactionClick(element),
            )
            Unit
        }
        else -> {
            val view = p1 as ShortRequestPurchaseView
            view.hideProgress()
            Logs.forest.logMessage("An error occurred while performing the purchase request")
            // Only NetworkError selects the first message resource, and every other
            // TransactionException shows the second; progress is hidden and a message logged
            // before either.
            if ((target as TransactionException) == TransactionException.NetworkError) {
                view.showError(2132018978)
            } else {
                view.showError(2132018291)
            }
            Unit
        }
    }
}
