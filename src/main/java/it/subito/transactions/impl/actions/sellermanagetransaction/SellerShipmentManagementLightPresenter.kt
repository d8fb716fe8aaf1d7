/*
 * Loads a transaction, turns it into a state of shipping destination, seller revenue and shipping
 * deadline, and has the view show them. Work runs in coroutines on the main dispatcher under one
 * shared job, which cancelJobs cancels. The state lives in a lateinit field written only by
 * retrieveTransaction or setStateAndRender, so getState gives null until one of them has assigned
 * it. The deadline is the transaction's updatedAt parsed, moved ahead by a day count read from a
 * toggle, and reformatted as day/month/year. Closing and navigation cast the view to
 * SellerShipmentManagementLightFragment, so the view must be that fragment.
 */
package it.subito.transactions.impl.actions.sellermanagetransaction

import androidx.navigation.fragment.findNavController
import app.transactions.model.CheckoutFlow
import app.text.PriceFormatter
import app.integration.IntegrationState
import it.subito.arrow.utils.getOrThrow
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.shipment.ShipmentManagementViewEvent
import it.subito.transactions.impl.common.domain.TransactionData
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import app.adin.MiscHelpers.Companion.navigateToAction
import transactions.toggles.ShippingLimitDaysToSumToggle
import app.transactions.mapping.tagTransactionType
import app.tracking.event.Tracker2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class SellerShipmentManagementLightPresenter(
    private val contextProvider: DispatcherProvider,
    private val getTransactionUseCase: GetTransactionUseCaseImpl,
    private val shippingLimitDaysToSumToggle: ShippingLimitDaysToSumToggle,
    private val tracker: Tracker2,
    private val view: SellerShipmentManagementLightView,
    private val integrationScope: IntegrationState,
) : SellerShipmentManagementLightPresenterContract,
    IntegrationState by integrationScope,
    CoroutineScope {
    /**
     * A supervisor job keeps one failed load from cancelling the scope, so a later
     * retrieveTransaction can still launch; once cancelJobs has run, new launches are cancelled
     * before their body runs.
     */
    private val job = SupervisorJob()
    private lateinit var state: SellerShipmentManagementLightContract.State
    /**
     * Failures from getOrThrow or the missing revenue end up here and are dropped, so state keeps
     * its old value and nothing is rendered.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private val outputDateFormat by lazy { SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN) }
    /**
     * Carries no zone or fraction, so the text is read in the default time zone, and
     * DateFormat.parse may stop before trailing characters rather than fail on them.
     */
    private val inputDateFormat by lazy {
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.ITALIAN
        )
    }
    /**
     * Pairing the main dispatcher with the job keeps every view call on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + job

    /**
     * The cast throws ClassCastException if the view is not the fragment; a detached fragment has
     * no activity, so nothing happens.
     */
    override fun finishActivity() {
        (view as SellerShipmentManagementLightFragment).activity?.finish()
    }

    override fun navigateToNextStep() {
        val fragment = view as SellerShipmentManagementLightFragment
        navigateToAction(R.id.actions, fragment.findNavController())
    }

    override fun retrieveTransaction() {
        launch(exceptionHandler) {
            view.showLoading()
            // kind and name come from the delegated IntegrationState; getOrThrow rethrows a failed
            // result, skipping the rest of the block.
            val transaction = getTransactionUseCase.process(
                GetTransactionUseCase.Input(
                    kind,
                    name
                )
            ).getOrThrow()
            val address = transaction.shippingInfo?.destination
            // A missing revenue throws IllegalStateException, while a missing destination or
            // deadline is kept as null.
            val price = transaction.sellerRevenue ?: error("No price in TransactionData")
            val shippingLimit = transaction.calculateShippingLimit()

            state = SellerShipmentManagementLightContract.State(
                address,
                price,
                shippingLimit,
            )
            renderState()
        }
    }

    /**
     * Tracks the same view event as setStateAndRender, then reloads from the use case.
     */
    override fun trackSecurePayAndRetrieve() {
        tracker.track(
            ShipmentManagementViewEvent(
                integrationScope.buttonLabel,
                integrationScope.message
            )
                .apply { tagTransactionType(CheckoutFlow.SECURE_PAY) }
        )
        retrieveTransaction()
    }

    /**
     * Replaces the state without loading, still tracking the view event before rendering.
     */
    override fun setStateAndRender(state: SellerShipmentManagementLightContract.State) {
        this.state = state
        tracker.track(
            ShipmentManagementViewEvent(
                integrationScope.buttonLabel,
                integrationScope.message
            ).apply { tagTransactionType(CheckoutFlow.SECURE_PAY) }
        )
        renderState()
    }

    override fun cancelJobs() {
        job.cancel()
    }

    override fun closeActivity() {
        (view as SellerShipmentManagementLightFragment).activity?.finish()
    }

    override fun getState(): SellerShipmentManagementLightContract.State? =
        if (::state.isInitialized) state else null

    /**
     * Any null step gives a null deadline: no updatedAt, or text that fails to parse.
     */
    private fun TransactionData.calculateShippingLimit(): String? = updatedAt
        ?.let {
            try {
                inputDateFormat.parse(it)
            } catch (e: ParseException) {
                null
            }
        }
        ?.let {
            Calendar.getInstance()
                .apply {
                    time = it
                    // The toggle is read on each call; with liteShippingDays of 3 the date moves
                    // three calendar days ahead, rolling over month and year ends.
                    add(Calendar.DATE, shippingLimitDaysToSumToggle.evaluate().liteShippingDays)
                }
                .time
        }
        ?.let { outputDateFormat.format(it) }

    private fun renderState() {
        // The revenue is formatted only at render time, so the state keeps the raw value.
        val formattedPrice = PriceFormatter.formatPrice(state.price, "GRATIS")

        view.showShipmentDetails(
            address = state.address,
            price = formattedPrice,
            shippingLimit = state.shippingLimit
        )
    }
}
