/*
 * Runs one of eight behaviours chosen by caseIndex, each using target as its captured object. They
 * cover a regex search, setting a semantics state description and dispatching or emitting view
 * intents. Two cases handle seller shipment cancellation and refusal results on their views, and
 * index selection is the fallback.
 */
package app.validation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import app.logging.Logs
import app.selection.IndexSelector
import app.transactions.mapping.tagTransactionType
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewIntent
import it.subito.complaint.impl.presentation.reasons.ComplaintReasonsViewIntent
import it.subito.complaint.impl.presentation.reasons.ComplaintReasonsViewModel
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationPresenter
import it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationView
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalView
import it.subito.transactions.impl.actions.shipment.TransactionCancellationClickEvent
import java.util.regex.Pattern
import timeline.Step2

class SwitchFunction(val target: Any, val caseIndex: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // This uses find, so a match anywhere in the string counts, and null yields false.
        0 -> (p1 as String?).let { it != null && (target as Pattern).matcher(it).find() }
        1 -> with(p1 as SemanticsPropertyReceiver) {
            // The state description is the name of the Step2 status.
            stateDescription = (target as Step2).status.name
        }
        // The map's contents are ignored, and the intent always carries 5000.
        2 -> with(p1 as Map<*, *>) {
            (target as AdAdvertiserPrivateBottomViewImpl).dispatchIntent(
                AdAdvertiserPrivateBottomViewIntent.SuccessfulLogin(5000)
            )
        }
        3 -> with(p1 as String) {
            (target as ComplaintReasonsViewModel).emitIntent(
                ComplaintReasonsViewIntent.OnReasonClick(this)
            )
        }
        4 -> with(p1 as Boolean) {
            // On false, nothing is emitted and the result is Unit.
            if (this) {
                (target as SyvoNexModelImpl).emitIntent(
                    SyvoNexViewIntent.UpdateAdViewIntent.ThankYouPageComplete
                )
            }
        }
        5 -> with(p1 as SellerShipmentCancellationView) {
            // Steps run in order: the view shows the cancelled state, then an event built from the
            // presenter's label and message is tagged with its transaction and tracked. Only after
            // that does the presenter close the view.
            showCancelled()
            val presenter = target as SellerShipmentCancellationPresenter
            val tracker = SellerShipmentCancellationPresenter.getTracker(presenter)
            val event = TransactionCancellationClickEvent(presenter.buttonLabel, presenter.message)
            event.tagTransactionType(presenter.transaction)
            tracker.track(event)
            SellerShipmentCancellationPresenter.closeView(presenter)
        }
        6 -> with(p1 as SelmeRexRefusalView) {
            showSuccess()
            Logs.forest.logDebug("Handled exception in SelmeRexRefusalPresenter: " + (target as TransactionException).cause)
            // Compared by equality with the shared NetworkError instance, and every other
            // TransactionException gets the generic title.
            if (target == TransactionException.NetworkError.instance)
                showErrorMessage(R.string.generic_network_error_title)
            else
                showErrorMessage(R.string.generic_generic_error_title)
        }
        else -> IndexSelector.select(target as IndexSelector, p1 as Int)
    }
}
