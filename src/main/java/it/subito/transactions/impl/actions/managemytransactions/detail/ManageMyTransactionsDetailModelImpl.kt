/*
 * Backs the detail screen of one transaction as an MVI view model, with every state change going
 * through setViewState on the wrapped MviModelImpl and every navigation going out as a side
 * effect. On onCreate the transaction comes from the passed MMTTransactionElement, or is fetched
 * by kind and name from the delegated IntegrationState when that element is null. refreshData
 * fetches the transaction and its MMTState and then hands them to loadAccessoryData.
 * loadAccessoryData publishes the data at once and, in a second coroutine, builds the widget list
 * and action buttons from the payout, address and timeline calls. View intents arrive through
 * viewIntentObserver, and nearly every handler reads trxData, mmtState or pickupInfo from the
 * current view state, so those handlers do nothing until that data has been set.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import app.transactions.model.CheckoutFlow
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.shared.events.schema.EventType
import it.subito.arrow.utils.getOrThrow
import it.subito.assistant.api.AssistedTransaction
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.AdditionalInfo
import it.subito.transactions.api.common.domain.MMTState
import it.subito.transactions.api.common.domain.PickupInfo
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewIntent.OnActionButtonClick
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewIntent.OnContactButtonClick
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewIntent.OnShipmentOptionsListItemClick
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewIntent.OnStartChatButtonClick
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewIntent.OnToolbarBackClick
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewIntent.OnToolbarHelpClick
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewIntent.Refresh
import it.subito.transactions.impl.common.domain.Action
import it.subito.transactions.impl.common.domain.ActionStyle
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import it.subito.transactions.impl.common.domain.StateInfo
import it.subito.transactions.impl.common.domain.TransactionData
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import app.adlist.toAdListId
import assistant.AssistantRouter
import app.event.OneShotValue
import app.text.capitalizeSegments
import app.text.PriceFormatter.formatPrice
import common.icon.Icon2
import ads2.AdImage
import app.integration.IntegrationState
import app.livedata.ObservableLiveData
import app.transactions.mapping.fromTagName
import app.transactions.domain.DeliveryPointType
import app.transactions.domain.TimelineStep
import app.transactions.domain.TimelineIcon
import app.transactions.domain.TimelineStepState
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import transactions.PayoutService
import transactions.TransactionAddressService
import transactions.TrxStateService
import resources.ResourcesProvider
import app.transactions.integration.IntegrationIntentFactory
import app.shipping.address.hasServicePoint
import app.shipping.DownloadShippingLabelUseCase
import reviews.status.toTone
import timeline.Step
import timeline.StepStatus
import transactions.toggles.ManageTransactionsConfigToggle
import transactions.toggles.TransactionsHelpToggle
import app.tracking.event.Tracker2
import app.transactions.model.isInteractive
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.collections.immutable.persistentListOf

/**
 * isBuyer fixes the role for the whole screen: it picks the title, the price source, the
 * counterpart shown and contacted, the help URL, and which assistant, receipt and shipping options
 * apply.
 */
internal class ManageMyTransactionsDetailModelImpl(
    private val getTransactionUseCase: GetTransactionUseCase,
    private val mmtRepository: TrxStateService,
    private val addressRepository: TransactionAddressService,
    private val paymentRepository: PayoutService,
    private val downloadShippingLabelUseCase: DownloadShippingLabelUseCase,
    private val coroutineContextProvider: DispatcherProvider,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState,
    private val transactionElement: MMTTransactionElement?,
    private val isBuyer: Boolean,
    private val entryPoint: IntegrationEntryPoint,
    private val resourcesProvider: ResourcesProvider,
    private val manageTransactionsConfigToggle: ManageTransactionsConfigToggle,
    private val transactionsRouter: IntegrationIntentFactory,
    private val helpWidgetEnabledToggle: TransactionsHelpToggle,
    private val assistantRouter: AssistantRouter,
) : ViewModel(),
    DetailPresenter,
    MviViewModel<ManageMyTransactionsDetailViewState, ManageMyTransactionsDetailEffect, ManageMyTransactionsDetailViewIntent>,
    IntegrationState by integrationScope {

    /**
     * The initial state shows the loader. Swipe-to-refresh follows the detailRefresh flag as
     * evaluated at construction. isModal mirrors whether the entry point is interactive, which the
     * back and contact handlers also check.
     */
    private val model = MviModelImpl<ManageMyTransactionsDetailViewState, ManageMyTransactionsDetailEffect, ManageMyTransactionsDetailViewIntent>(
        ManageMyTransactionsDetailViewState(
            swipeRefreshEnabled = manageTransactionsConfigToggle.evaluate().detailRefresh,
            isModal = entryPoint.isInteractive(),
            showLoader = true,
        ),
        false
    )

    /**
     * Passed to every launch in this class. It is keyed with CoroutineExceptionHandler's key, so
     * the coroutine machinery looks it up as the handler, and uncaught failures in these
     * coroutines are logged.
     */
    private val exceptionLogger = CoroutineExceptionLogger(CoroutineExceptionHandler)

    override val viewStateSource: ObservableLiveData<ManageMyTransactionsDetailViewState>
        get() = model.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<ManageMyTransactionsDetailEffect>>
        get() = model.sideEffectLiveData

    /**
     * Each update copies this snapshot and publishes the copy through setViewState, so changes
     * made earlier, such as trxData from loadAccessoryData, are carried along.
     */
    val viewState: ManageMyTransactionsDetailViewState get() = model.viewState

    /**
     * Parses the raw updatedAt value. Lazy, so it is only created the first time a date is
     * actually shown.
     */
    private val dateParser = lazy {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY)
        // Without this line, the raw value would be read in the device zone. With GMT the parsed
        // instant no longer depends on that zone, while dateFormatter, which keeps the default
        // zone, renders it in local time.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        dateFormat
    }

    /**
     * Uses Italian month names. Example: an instant parsed as midnight GMT prints as 01:00 on a
     * device one hour ahead, and the formatted text is then passed through capitalizeSegments with
     * a space separator.
     */
    private val dateFormatter = lazy {
        SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.ITALY)
    }

    /**
     * A preloaded element whose state asks for the shipping address is fetched again through
     * refreshData rather than used as passed. Any other preloaded element feeds loadAccessoryData
     * directly, and since refreshData is skipped in that case, the view event is tracked here.
     */
    override fun onCreate() {
        transactionElement?.let {
            if (it.state.options.contains(AdditionalInfo.DisplayShippingAddress)) {
                refreshData(
                    isFirstLoad = true,
                    trxType = it.transaction.type.fromTagName(),
                    trxId = it.transaction.id,
                )
            } else {
                loadAccessoryData(
                    state = it.state,
                    data = it.transaction,
                )
                trackView(it.transaction, isBuyer)
            }
        } ?: run {
            refreshData(
                isFirstLoad = true,
                trxType = integrationScope.kind,
                trxId = integrationScope.name,
            )
        }
    }

    override fun onResume() {
        // Nothing to do here
    }

    override fun onPause() {
        // Nothing to do here
    }

    override fun onStop() {
        // Nothing to do here
    }

    override fun onDestroy() {
        // Nothing to do here
    }

    /**
     * Fills the screen for a known transaction and state. Every remote call below is unwrapped
     * with getOrNull, so a failing service only leaves its own widget or field empty. The loader
     * is cleared only after all calls and builders have finished.
     */
    private fun loadAccessoryData(state: MMTState, data: TransactionData) {
        // Transaction data is published before the network calls so that click intents, which read
        // viewState.trxData, work while widgets are still loading.
        viewState.copy(
            mmtState = state,
            trxData = data,
        ).also(::setViewState)

        // This coroutine is separate from the one in refreshData, so an exception thrown here is
        // not caught by refreshData's catch block. It reaches exceptionLogger instead, and the
        // final state update below is never made.
        viewModelScope.launch(exceptionLogger) {
            // Null prices remove the buyer's price from the info widget and hide the payment
            // widget.
            val priceData: PricesData? = paymentRepository.activateTransferMethod(
                data.type.fromTagName(),
                data.id
            ).getOrNull()

            // Supplies the courier name and collection-centre URL for the shipment widget, and,
            // once stored in the view state, the tracking link used by the static tracking button.
            val pickupInfo: PickupInfo? = addressRepository.getAddress(data.id).getOrNull()
            // With detailTimeline off, the timeline call is skipped entirely and the history
            // widget is left out.
            val timelineSteps: List<TimelineStep>? =
                if (manageTransactionsConfigToggle.evaluate().detailTimeline) {
                    mmtRepository.getTransactionDetail(data.id).getOrNull()
                } else {
                    null
                }
            val infoWidget =
                buildInfoWidget(state, data, priceData, isBuyer)

            val shippingWidget =
                buildShipmentWidget(state, data, pickupInfo)

            val paymentWidget =
                buildPaymentWidget(state, data, priceData)

            val transactionHistoryWidget =
                buildTransactionHistory(timelineSteps)

            val helpWidget =
                buildHelpWidget(state, isBuyer, data.retailType)

            val actions =
                buildActionButtons(data)

            // The order of this list is the order in which widgets reach the view state, and null
            // widgets are dropped. buildInfoWidget never returns null, so the list always holds at
            // least the info widget.
            val widgets = listOfNotNull(
                infoWidget,
                shippingWidget,
                paymentWidget,
                transactionHistoryWidget,
                helpWidget,
            ).toList()

            // Toolbar help is enabled only here, once everything is built. refreshData keeps it
            // disabled while loading and after an error.
            viewState.copy(
                showLoader = false,
                showError = false,
                toolbarHelpEnabled = true,
                pickupInfo = pickupInfo,
                actions = actions,
                widgets = widgets,
            ).also(::setViewState)
        }
    }

    /**
     * With dynamicActions on, each server action becomes one button: OUTLINE maps to an outlined
     * button and any other style to a solid one. With it off, at most one static button is built
     * from the rules below.
     */
    private fun buildActionButtons(transactionData: TransactionData): List<ButtonAction> =
        if (manageTransactionsConfigToggle.evaluate().dynamicActions) {
            transactionData.actions.map { action: Action ->
                ButtonAction.Dynamic(
                    label = action.label,
                    btnStyle = if (action.style == ActionStyle.OUTLINE) ButtonVariant.Outline else ButtonVariant.Solid,
                    actionLink = action.actionLink,
                )
            }
        } else {
            // Without dynamic actions a single fixed button may be shown, depending on the state and the role
            val labelResId: Int = when (val trxState = transactionData.state) {
                is TrxState.Default -> -1
                is TrxState.Named -> {
                    // Two of the static labels are offered only for full-shipping transactions.
                    val isFullShipping = transactionData.type.fromTagName() == CheckoutFlow.FULL_SHIPPING
                    // Branches are tried in order and the first match wins; -1 stands for no
                    // button. Example: a buyer in PURCHASE_ACCEPTED gets the second label.
                    // ITEM_SHIPPED on a flow that is not full shipping matches nothing and ends at
                    // -1.
                    when {
                        trxState.remote == "PURCHASE_REQUESTED" -> 2132018400
                        trxState.remote == "PURCHASE_ACCEPTED" && isBuyer -> 2132019263
                        listOf(
                            "TO_BE_CLOSED",
                            "TO_BE_CLOSED_AUTOMATICALLY",
                            "CLOSED",
                            "ITEM_SHIPPED",
                            "ITEM_DELIVERED",
                        ).contains(trxState.remote) && isFullShipping -> 2132018884
                        listOf("CANCELED", "EXPIRED", "PURCHASE_REFUSED").contains(trxState.remote) && isBuyer -> 2132019009
                        trxState.remote == "CONFIRM_AVAILABILITY" && !isBuyer -> 2132019264
                        listOf(
                            "PAYMENT_VALIDATED",
                            "PAYMENT_CONFIRMATION_REMINDED",
                            "PAYMENT_CONFIRMED",
                        ).contains(trxState.remote) && !isBuyer && isFullShipping -> 2132018227
                        else -> -1
                    }
                }
            }
            // A button is added only when getStringOrNull returns a label, and a null result
            // leaves the list empty. The static button always has a solid style.
            buildList {
                resourcesProvider.getStringOrNull(labelResId)?.let { label: String ->
                    add(ButtonAction.Static(label = label, btnStyle = ButtonVariant.Solid))
                }
            }
        }

    /**
     * Buyers see the seller's name and the total from pricesData. Sellers see the buyer's name and
     * the item price, so a buyer whose payout call failed gets no price. A missing image URL or ad
     * title falls back to an empty string.
     */
    private fun buildInfoWidget(
        state: MMTState,
        data: TransactionData,
        pricesData: PricesData?,
        isBuyer: Boolean,
    ): DetailWidget.InfoWidget {
        val status = state.toTone()
        val title = if (isBuyer) state.buyer.label else state.seller.label
        val image = AdImage(cdnBaseUrl = data.adInfo.image?.cdnBaseUrl ?: "")
        val adTitle = data.adInfo.title ?: ""
        val price: String? = if (isBuyer) {
            pricesData?.let { formatPrice(it.total, "GRATIS") }
        } else {
            data.itemPrice?.let { formatPrice(it, "GRATIS") }
        }
        // The original price appears only when the state requests it, and in that case the update
        // date below is skipped, so the two never show together.
        val originalPrice: String? = if (state.options.contains(AdditionalInfo.DisplayOriginalPrice)) {
            data.adInfo.price?.let {
                // adInfo.price is converted with toInt, formatted, and then inserted into a
                // localized template.
                resourcesProvider.getFormattedString(2132019077, formatPrice(it.toInt(), "GRATIS"))
            }
        } else {
            null
        }
        var date: String? = null
        val rawDate = data.updatedAt
        if (!state.options.contains(AdditionalInfo.DisplayOriginalPrice) && rawDate != null) {
            try {
                // A value that does not match the parser pattern throws ParseException and leaves
                // date null. A value that parses is reformatted through dateFormatter and
                // capitalizeSegments.
                val parsedDate: Date? = dateParser.value.parse(rawDate)
                if (parsedDate != null) {
                    date = capitalizeSegments(dateFormatter.value.format(parsedDate), Locale.getDefault(), " ")
                }
            } catch (e: ParseException) {
                // An unparsable date is simply not shown
            }
        }
        val description = if (isBuyer) data.sellerName else data.buyerName
        // The label string depends only on the role.
        val label = resourcesProvider.getString(if (isBuyer) 2132017923 else 2132017922)
        return DetailWidget.InfoWidget(status, title, image, adTitle, price, date, originalPrice, description, label)
    }

    /**
     * The widget is always built, but it is returned only when the help toggle is on, the state
     * offers the assistant for the current role, and the retail type is C2C. Otherwise it returns
     * null, which drops the widget from the list.
     */
    private fun buildHelpWidget(state: MMTState, isBuyer: Boolean, retailType: RetailType): DetailWidget.HelpWidget? {
        val helpWidget = DetailWidget.HelpWidget(
            resourcesProvider.getString(2132018415),
            resourcesProvider.getString(2132018414),
            resourcesProvider.getString(2132018410),
            persistentListOf(resourcesProvider.getString(2132018411)),
            resourcesProvider.getString(2132018409),
        )
        val isVisible = helpWidgetEnabledToggle.evaluate() &&
            (
                if (isBuyer) {
                    state.options.contains(AdditionalInfo.DisplayAssistantBuyer)
                } else {
                    state.options.contains(AdditionalInfo.DisplayAssistantSeller)
                }
                ) &&
            retailType == RetailType.C2C
        return if (isVisible) helpWidget else null
    }

    /**
     * The receipt is shown to buyers only and needs prices, so a failed payout call hides it even
     * when the state asks for a receipt.
     */
    private fun buildPaymentWidget(
        state: MMTState,
        data: TransactionData,
        pricesData: PricesData?,
    ): DetailWidget.PaymentWidget? =
        if (state.options.contains(AdditionalInfo.DisplayReceipt) && pricesData != null && isBuyer) {
            DetailWidget.PaymentWidget(data, pricesData)
        } else {
            null
        }

    /**
     * Returns null unless the state asks for the shipping address or the shipping options. A
     * widget can still carry a null address, a null courier title or a null URL.
     */
    private fun buildShipmentWidget(
        state: MMTState,
        data: TransactionData,
        pickupInfo: PickupInfo?,
    ): DetailWidget.ShipmentWidget? {
        if (!state.options.contains(AdditionalInfo.DisplayShippingAddress) &&
            !state.options.contains(AdditionalInfo.DisplayShippingOptions)
        ) {
            return null
        }
        val pickupTitle = pickupInfo?.courierName
        val shippingInfo: ShippingInfo? = data.shippingInfo
        // Example: a user address gives two lines, name and surname on the first, then street,
        // number, town, postcode and province in brackets on the second.
        val address: String? = when {
            shippingInfo == null -> null
            // hasServicePoint alone is not enough: the destination type must also be
            // SERVICE_POINT, or the user-address branch is used. A missing service point in this
            // branch yields a null address.
            shippingInfo.hasServicePoint() && shippingInfo.destinationType == DeliveryPointType.SERVICE_POINT ->
                shippingInfo.destinationServicePoint?.let { point: ServicePoint ->
                    "${point.name}\n${point.address}, ${point.postCode} ${point.town}"
                }
            else -> shippingInfo.destination?.let { userAddress: UserAddress ->
                "${userAddress.name} ${userAddress.surname}\n${userAddress.address}, ${userAddress.number}, " +
                    "${userAddress.town} ${userAddress.postcode} (${userAddress.province})"
            }
        }
        val shippingOptionsUrl = pickupInfo?.collectionCenterUrl
        // Shipping options are offered only to sellers, only when the state requests them, and
        // only with a non-blank collection-centre URL.
        val showShippingOptions = state.options.contains(AdditionalInfo.DisplayShippingOptions) &&
            shippingOptionsUrl != null && !shippingOptionsUrl.isBlank() && !isBuyer
        return DetailWidget.ShipmentWidget(showShippingOptions, shippingOptionsUrl, pickupTitle, address)
    }

    /**
     * Null steps, from the toggle being off or the call failing, give no widget, while an empty
     * list still gives a widget with no steps. An UNKNOWN icon only falls back to NoIcon, and
     * blank label, date or description fields become null.
     */
    private fun buildTransactionHistory(steps: List<TimelineStep>?): DetailWidget.TransactionHistoryWidget? {
        val timelineSteps = steps?.map { step: TimelineStep ->
            // A step with an unknown status hides the whole timeline
            val stepState = when (step.state) {
                TimelineStepState.COMPLETED -> StepStatus.COMPLETED
                TimelineStepState.CURRENT -> StepStatus.ON_GOING
                TimelineStepState.PENDING -> StepStatus.FUTURE
                TimelineStepState.DISABLED -> StepStatus.DISABLED
                TimelineStepState.WARNING -> StepStatus.WARNING
                TimelineStepState.UNKNOWN -> null
            } ?: return null
            val iconRes: Int? = when (step.icon) {
                TimelineIcon.TICK -> 2131231737
                TimelineIcon.CARD -> 2131231725
                TimelineIcon.TRUCK -> 2131231947
                TimelineIcon.PACKAGE -> 2131231856
                TimelineIcon.STAR -> 2131231931
                TimelineIcon.ALERT -> 2131231957
                TimelineIcon.SHOP -> 2131231905
                TimelineIcon.UNKNOWN -> null
            }
            val icon: Icon2 = if (iconRes != null) Icon2.Local(iconRes) else Icon2.NoIcon
            Step(
                step.label.takeIf { !it.isBlank() },
                step.date.takeIf { !it.isBlank() },
                step.description.takeIf { !it.isBlank() },
                stepState,
                icon,
                step.focused,
            )
        } ?: return null
        return DetailWidget.TransactionHistoryWidget(resourcesProvider.getString(2132019929), timelineSteps)
    }

    /**
     * The view event fires once per screen: from onCreate for preloaded data, or from refreshData
     * only on the first load, so a pull-to-refresh does not track it again.
     */
    private fun trackView(transactionData: TransactionData, isBuyer: Boolean) {
        TransactionTrackerEvent.TransactionTrackerEventA(
            data = transactionData,
            isBuyerTab = isBuyer,
            eventType = EventType.View,
        ).also(tracker::track)
    }

    /**
     * The counterpart is the seller for a buyer and the buyer for a seller. An item ID that
     * toAdListId cannot convert becomes an empty URN rather than blocking navigation.
     */
    private fun openContact(transactionData: TransactionData) {
        val itemId = transactionData.itemId.toAdListId() ?: ""
        val userId = if (isBuyer) transactionData.sellerId else transactionData.buyerId
        setSideEffect(
            ManageMyTransactionsDetailEffect.NavigateToConversation(
                userId = userId,
                adUrn = itemId,
            )
        )
    }

    /**
     * The download runs on the IO dispatcher. Failures only reach exceptionLogger, and no state or
     * effect reports the outcome.
     */
    private fun downloadShippingLabel(transactionData: TransactionData) {
        viewModelScope.launch(exceptionLogger) {
            withContext(coroutineContextProvider.ioDispatcher) {
                downloadShippingLabelUseCase.download(transactionData.id)
            }
        }
    }

    /**
     * Shows the loader and clears any earlier error before fetching.
     */
    private fun refreshData(
        isFirstLoad: Boolean,
        trxType: CheckoutFlow,
        trxId: String,
    ) {
        viewState
            .copy(showLoader = true, showError = false, toolbarHelpEnabled = false)
            .also(::setViewState)

        viewModelScope.launch(exceptionLogger) {
            try {
                // getOrThrow turns a failed result into an exception, so both this fetch and the
                // state update below end in the catch block on failure.
                val trxData: TransactionData = getTransactionUseCase.process(
                    GetTransactionUseCase.Input(
                        transactionType = trxType,
                        transactionId = trxId
                    )
                ).getOrThrow()
                // The MMTState returned here decides the titles, help URLs and the options that
                // switch widgets on and off.
                val mmtState: MMTState = mmtRepository.updateState(trxData.state).getOrThrow()
                loadAccessoryData(
                    state = mmtState,
                    data = trxData
                )

                if (isFirstLoad) {
                    trackView(trxData, isBuyer)
                }
            } catch (e: Exception) {
                viewState
                    .copy(showLoader = false, showError = true, toolbarHelpEnabled = false)
                    .let(::setViewState)
            }
        }
    }

    private fun trackActionClick(transactionData: TransactionData, actionLabel: String, isBuyer: Boolean) {
        TransactionTrackerEvent.TransactionTrackerEventB(
            data = transactionData,
            isBuyerTab = isBuyer,
            eventType = EventType.Click,
            screenLabel = actionLabel,
        ).also(tracker::track)
    }

    fun setSideEffect(sideEffect: ManageMyTransactionsDetailEffect) {
        model.emitSideEffect(sideEffect)
    }

    fun setViewState(viewState: ManageMyTransactionsDetailViewState) {
        model.setViewState(viewState)
    }

    /**
     * Receives view intents from the view and forwards each one to handleViewIntent.
     */
    private val sideEffectObserver = Observer<OneShotValue<ManageMyTransactionsDetailViewIntent>> { oneShot ->
        handleViewIntent(oneShot)
    }

    override val viewIntentObserver: Observer<OneShotValue<ManageMyTransactionsDetailViewIntent>>
        get() = sideEffectObserver

    /**
     * When consume returns null, no intent is handled.
     */
    private fun handleViewIntent(value: OneShotValue<ManageMyTransactionsDetailViewIntent>) {
        value.consume()?.let { intent: ManageMyTransactionsDetailViewIntent ->
            when (intent) {
                // Interactive entry points close the screen; all others navigate back.
                OnToolbarBackClick -> {
                    setSideEffect(
                        if (entryPoint.isInteractive()) ManageMyTransactionsDetailEffect.Close
                        else ManageMyTransactionsDetailEffect.NavigateBack
                    )
                }

                is OnShipmentOptionsListItemClick -> {
                    // The website opens and the click is tracked only once trxData is set; before
                    // that the click is ignored.
                    intent.url.also { url: String ->
                        viewState.trxData?.also { data: TransactionData ->
                            setSideEffect(
                                ManageMyTransactionsDetailEffect.OpenWebsite(
                                    url = url
                                )
                            )

                            TransactionTrackerEvent.TransactionTrackerEventD(
                                data = data,
                                isBuyerTab = isBuyer,
                                eventType = EventType.Click,
                                screenLabel = intent.label,
                            ).also(tracker::track)
                        }
                    }
                }

                is OnContactButtonClick -> {
                    // Interactive entry points close the screen instead of opening the
                    // conversation, and the click is tracked with position contact in both cases.
                    intent.label.also { label: String ->
                        viewState.trxData?.also { data: TransactionData ->
                            if (entryPoint.isInteractive()) setSideEffect(ManageMyTransactionsDetailEffect.Close)
                            else openContact(data)

                            TransactionTrackerEvent.TransactionTrackerEventC(
                                data = data,
                                isBuyerTab = isBuyer,
                                eventType = EventType.Click,
                                position = "contact",
                                screenLabel = label,
                            ).also(tracker::track)
                        }
                    }
                }

                is OnActionButtonClick -> {
                    // Dynamic buttons route their action link through transactionsRouter with the
                    // OUTSIDE_MESSAGING entry point and hand the resulting Intent to the view.
                    // Static buttons act on the remote state of the stored transaction.
                    when (val action: ButtonAction = intent.action) {
                        is ButtonAction.Dynamic -> {
                            val data: TransactionData? = viewState.trxData
                            if (data != null) {
                                trackActionClick(data, action.label, isBuyer)
                                val intent: Intent = transactionsRouter.createIntent(action.actionLink, IntegrationEntryPoint.OUTSIDE_MESSAGING, false)
                                setSideEffect(ManageMyTransactionsDetailEffect.NavigateToTransaction(intent))
                            }
                        }
                        is ButtonAction.Static -> {
                            // These groups follow the label rules in buildActionButtons. States
                            // not listed, and the Default state, do nothing and track nothing.
                            viewState.trxData?.also { data: TransactionData ->
                                when (val trxState = data.state) {
                                    is TrxState.Default -> {
                                        // Nothing to do here
                                    }
                                    is TrxState.Named -> when (trxState.remote) {
                                        "CONFIRM_AVAILABILITY",
                                        "EXPIRED",
                                        "CANCELED",
                                        "PURCHASE_REFUSED",
                                        -> {
                                            trackActionClick(data, action.label, isBuyer)
                                            openContact(data)
                                        }

                                        "ITEM_SHIPPED",
                                        "ITEM_DELIVERED",
                                        "TO_BE_CLOSED_AUTOMATICALLY",
                                        "TO_BE_CLOSED",
                                        "CLOSED",
                                        -> {
                                            trackActionClick(data, action.label, isBuyer)
                                            // The tracking link comes from pickupInfo stored by
                                            // loadAccessoryData, and a snackbar is shown when it
                                            // is absent.
                                            val link = viewState.pickupInfo?.trackingLink
                                            if (link != null) {
                                                setSideEffect(
                                                    ManageMyTransactionsDetailEffect.OpenWebsite(
                                                        url = link,
                                                    )
                                                )
                                            } else {
                                                setSideEffect(ManageMyTransactionsDetailEffect.DisplaySnackBar)
                                            }
                                        }

                                        "PURCHASE_ACCEPTED",
                                        "PURCHASE_REQUESTED",
                                        -> {
                                            trackActionClick(data, action.label, isBuyer)
                                            openContact(data)
                                        }

                                        "PAYMENT_CONFIRMATION_REMINDED",
                                        "PAYMENT_VALIDATED",
                                        "PAYMENT_CONFIRMED",
                                        -> {
                                            trackActionClick(data, action.label, isBuyer)
                                            // The download runs in its own coroutine, so this
                                            // handler returns before the label is fetched.
                                            downloadShippingLabel(data)
                                        }

                                        else -> {
                                            // Nothing to do here
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                is OnToolbarHelpClick -> {
                    // With no mmtState yet, this return leaves handleViewIntent without tracking
                    // or opening anything.
                    val helpCenterUrl: String = viewState.mmtState?.let {
                        if (isBuyer) it.buyer.helpUrl
                        else it.seller.helpUrl
                    } ?: return

                    viewState.trxData?.let { trxData ->
                        val enhancedTrxData = trxData.copy(
                            stateInfo = StateInfo(true, "Entrypoint Assistenza")
                        )
                        TransactionTrackerEvent.TransactionTrackerEventE(
                            data = enhancedTrxData,
                            isBuyerTab = isBuyer,
                            eventType = EventType.Click,
                            screenLabel = "Punto di domanda",
                        ).also(tracker::track)
                    }

                    setSideEffect(
                        ManageMyTransactionsDetailEffect.OpenWebsite(helpCenterUrl)
                    )
                }

                is Refresh -> {
                    // Refresh is ignored when detailRefresh is off or when no transaction has been
                    // loaded yet. Passing false for isFirstLoad avoids a second view event.
                    if (manageTransactionsConfigToggle.evaluate().detailRefresh) {
                        viewState.trxData?.also { trx: TransactionData ->
                            refreshData(
                                isFirstLoad = false,
                                trxType = trx.type.fromTagName(),
                                trxId = trx.id,
                            )
                        }
                    }
                }

                is OnStartChatButtonClick -> {
                    // Without a loaded transaction, this return leaves the handler early.
                    val context = viewState.trxData ?: return
                    val iWidget = viewState.widgets.filterIsInstance<DetailWidget.InfoWidget>().firstOrNull()
                    // The price is taken from the already-built info widget and falls back to "0"
                    // when there is no widget or no price.
                    val price = iWidget?.price ?: "0"
                    // Both variants receive the seller ID first and the buyer ID second; only the
                    // wrapper type follows the role.
                    val transaction: AssistedTransaction = if (isBuyer) {
                        AssistedTransaction.Purchase(context.sellerId, context.buyerId)
                    } else {
                        AssistedTransaction.Sale(context.sellerId, context.buyerId)
                    }
                    val pIntent = assistantRouter.createIntent(
                        transactionId = context.id,
                        transactionType = context.type.fromTagName(),
                        transactionStatus = context.state.toString().lowercase(),
                        adImage = AdImage(cdnBaseUrl = context.adInfo.image?.cdnBaseUrl.orEmpty()),
                        adTitle = context.adInfo.title.orEmpty(),
                        categoryId = context.adInfo.category.orEmpty(),
                        price = price,
                        adUrn = context.itemId.toAdListId().orEmpty(),
                        assistedTransaction = transaction
                    )

                    // The copy changes only what is tracked, not the stored view state.
                    val trx = context.copy(
                        stateInfo = StateInfo(true, "Dubbi sul tuo ordine")
                    )
                    TransactionTrackerEvent.TransactionTrackerEventF(
                        data = trx,
                        isBuyerTab = isBuyer,
                        eventType = EventType.Click,
                        screenLabel = "Avvia chat"
                    )
                        .also { tracker.track(it) }

                    // The assistant intent is built before tracking but is only emitted after the
                    // event has been sent.
                    setSideEffect(ManageMyTransactionsDetailEffect.NavigateToAssistant(pIntent))
                }
            }
        }
    }
}
