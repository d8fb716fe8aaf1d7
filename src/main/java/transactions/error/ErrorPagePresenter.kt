/*
 * Presenter for the transactions error page. On an action click it picks the view's error display
 * from the integration action and then tracks an ErrorPagePulseEvent built from the same
 * integration state. Close, back and dismiss each finish the view's activity when it is not null.
 * IntegrationState members are delegated to the supplied scope.
 */
package transactions.error

import app.transactions.mapping.tagTransactionType
import androidx.compose.runtime.internal.StabilityInferred
import app.integration.IntegrationState
import app.tracking.event.Tracker2
import it.subito.transactions.api.IntegrationAction

@StabilityInferred(parameters = 0)
internal class ErrorPagePresenter(
    private val tracker: Tracker2,
    private val view: TransactionsErrorPageView,
    private val integrationScope: IntegrationState,
) : IntegrationState by integrationScope {

    fun onActionClicked() {
        when (integrationScope.integrationAction) {
            IntegrationAction.ERROR_AD_NOT_FOUND -> {
                view.showGenericError()
            }
            IntegrationAction.ERROR_USER_NOT_FOUND -> {
                view.showUnknownError()
            }
            IntegrationAction.ERROR_ALREADY_IN_PROGRESS -> {
                view.showErrorWithButton()
            }
            IntegrationAction.ERROR_TRANSACTION_UNAVAILABLE -> {
                view.showNetworkError()
            }
            else -> {
                // Any other action throws IllegalStateException, so in that case nothing is
                // tracked.
                error("IntegrationAction not supported in Error Page: ${integrationScope.integrationAction}")
            }
        }

        // The integration state's subtitle and message supply the other user id and the item id.
        val pulseEvent = ErrorPagePulseEvent(
            action = integrationScope.integrationAction,
            otherUserId = integrationScope.subtitle,
            itemId = integrationScope.message,
        )
        pulseEvent.tagTransactionType(integrationScope.kind)
        tracker.track(pulseEvent)
    }

    fun onCloseRequested() {
        view.activity?.finish()
    }

    fun onNavigateBack() {
        view.activity?.finish()
    }

    fun dismiss() {
        view.activity?.finish()
    }
}
