/*
 * Drives a payment-methods screen with two sections: payout methods (the user's account data plus
 * its transfer methods) and payin methods (payment sources), both kept in one
 * PayoutMethodsViewState held by an MVI store. At startup, init calls loadPayoutUser, and it also
 * calls loadPayoutMethods when the page config enables payin. View intents arrive through
 * viewIntentObserver, which routes them to handlers that either post one-shot effects (forms,
 * bottom sheets, dialogs, links, navigation) or launch repository calls. Each repository action
 * wraps the call in setLoading and showError and reloads one section on success. trackMethodsCount
 * sends a count event once both sections are enabled and done loading.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import ad.toggles.InfoLinksToggle
import app.core.Either
import app.integration.IntegrationState
import app.transactions.mapping.tagTransactionType
import it.subito.common.ui.Option
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.api.Scheduler
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.api.common.payment.DeactivateTransferMethod
import it.subito.transactions.api.common.payment.SelectedTransferMethod
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexEvent
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import transactions.toggles.PayoutPageConfigToggle
import session.SessionState
import payment.form.PaymentMethod
import payment.form.PaymentSource
import app.tracking.event.Tracker2

/**
 * The MVI contract is delegated to store, the integration data to integrationScope and schedule to
 * throttler. In the default store's initial state the payout section is always enabled, while the
 * payin section is enabled only when the toggle's payinEnabled is set. That toggle is read once,
 * when the class is constructed.
 */
internal class PayoutMethodsModelImpl(
    private val entryPoint: KYCPayoutEntryPoint,
    private val resourcesProvider: AppResourcesProvider,
    private val paymentRepository: PaymentRepositoryImpl,
    private val retrievePayoutMethodsUseCase: RetrievePayoutMethodsUseCaseImpl,
    private val payoutPageConfigToggle: PayoutPageConfigToggle,
    private val infoLinksToggle: InfoLinksToggle,
    private val tracker: Tracker2,
    private val sessionStatusProvider: session.credentials.SessionState,
    private val integrationScope: IntegrationState,
    throttler: ThrottlerImpl,
    private val store: MviModelImpl<PayoutMethodsViewState, PayoutMethodsEffect, PayoutMethodsViewIntent> = MviModelImpl(
        PayoutMethodsViewState(
            PayoutMethodsViewState.PayoutMethodsState(enabled = true),
            PayoutMethodsViewState.PayinMethodsState(
                enabled = payoutPageConfigToggle.evaluate().payinEnabled,
            ),
            false,
            null,
        ),
        false,
    ),
) : ViewModel(),
    MviViewModel<PayoutMethodsViewState, PayoutMethodsEffect, PayoutMethodsViewIntent> by store,
    IntegrationState by integrationScope,
    Scheduler by throttler {

    /**
     * Reads the store's current state on every access, so each copy below starts from the latest
     * state rather than from a captured one.
     */
    private val viewState get() = store.viewState

    private fun setViewState(viewState: PayoutMethodsViewState) = store.setViewState(viewState)

    private fun postSideEffect(effect: PayoutMethodsEffect) = store.emitSideEffect(effect)

    init {
        // Both loads run as separate coroutines in viewModelScope, so their updates can
        // interleave. Each loader copies only its own section, so one does not overwrite the
        // other's items.
        viewModelScope.launch { loadPayoutUser() }
        // Payin methods are only loaded when the page config enables them
        if (viewState.payinMethodsState.enabled) {
            viewModelScope.launch { loadPayoutMethods() }
        }
    }

    /**
     * When getContentIfNotHandled returns null, the observer returns without acting.
     */
    private val observer = Observer<OneShotValue<PayoutMethodsViewIntent>> { intent ->
        val viewIntent = intent.getContentIfNotHandled() ?: return@Observer
        when (viewIntent) {
            // Taps that open sheets, forms or edits are throttled, so repeated taps do not post
            // duplicate effects.
            // The user data row is shown only with account data, which the form opens to edit.
            PayoutMethodsViewIntent.UserDataClick -> viewModelScope.schedule {
                viewState.payoutMethodsState.accountData?.let {
                    postSideEffect(PayoutMethodsEffect.OpenUserForm(entryPoint, PayoutUserFormMode.Edit(it)))
                }
            }

            is PayoutMethodsViewIntent.PayoutMethodClick -> viewModelScope.schedule {
                showMethodOptions(viewIntent.payoutMethod)
            }

            is PayoutMethodsViewIntent.BottomSheetOptionClick -> viewModelScope.schedule {
                onSheetOptionsClick(viewIntent.id, viewIntent.secondaryId)
            }

            is PayoutMethodsViewIntent.PaymentMethodClick -> viewModelScope.schedule {
                showPaymentMethodOptions(viewIntent.paymentMethod)
            }

            // OnMethodUpdated and OnUserDataUpdated both reload only the payout section, through
            // loadPayoutUser.
            PayoutMethodsViewIntent.OnMethodUpdated -> onReloadClicked()

            PayoutMethodsViewIntent.OnBackClick -> postSideEffect(PayoutMethodsEffect.NavigateBack)

            // Link targets are read from the toggle at tap time, not cached.
            PayoutMethodsViewIntent.OnTosClick ->
                postSideEffect(PayoutMethodsEffect.OpenLink(infoLinksToggle.evaluate().generalTerms))

            PayoutMethodsViewIntent.OnPrivacyClick ->
                postSideEffect(PayoutMethodsEffect.OpenLink(infoLinksToggle.evaluate().privacy))

            is PayoutMethodsViewIntent.ConfirmUnlinkClick -> dismissConfirmDialog(viewIntent.methodId)

            is PayoutMethodsViewIntent.EditMethodClick -> viewModelScope.schedule {
                openMethodEdit(viewIntent.methodId)
            }

            // ReloadPayinMethods calls loadPayoutMethods, which fills the payin section, and
            // ReloadPayoutMethods calls loadPayoutUser. Neither of these reloads goes through the
            // throttler.
            PayoutMethodsViewIntent.ReloadPayinMethods -> viewModelScope.launch { loadPayoutMethods() }

            PayoutMethodsViewIntent.ReloadPayoutMethods -> viewModelScope.launch { loadPayoutUser() }

            PayoutMethodsViewIntent.OnUserDataUpdated -> onReloadClicked()
        }
    }

    /**
     * The page view is tracked only for the messaging entry point, tagged with the scope's
     * transaction type before sending.
     */
    override fun onCreate() {
        if (entryPoint == KYCPayoutEntryPoint.MESSAGING) {
            val integrationScope = integrationScope
            val pageViewEvent = SelmeRexEvent.TransferMethodsViewEvent(
                integrationScope.buttonLabel,
                integrationScope.message,
            )
            pageViewEvent.tagTransactionType(integrationScope.kind)

            tracker.track(pageViewEvent)
        }
    }

    /**
     * Sends PaymentSelectedEvent only when both sections are enabled and neither is loading. Payin
     * counts every item, but payout counts only Existing items, so New placeholder rows are
     * ignored; for example, items [Existing, New, New] give payoutSize 1. Both loaders call this,
     * so the event fires from whichever load finishes last, and again on any later reload that
     * finishes while the other section is idle.
     */
    private fun trackMethodsCount() {
        val payoutMethodsState = viewState.payoutMethodsState
        val payinMethodsState = viewState.payinMethodsState
        if (payoutMethodsState.enabled && !payoutMethodsState.loading &&
            payinMethodsState.enabled && !payinMethodsState.loading) {
            val payinSize = payinMethodsState.items.size
            val payoutSize = payoutMethodsState.items.count { it is PayoutMethodItem.Existing }
            tracker.track(PaymentSelectedEvent(payinSize, payoutSize))
        }
    }

    /**
     * Reached for tokens that are not among the payout Existing items (see dismissConfirmDialog).
     * On success it clears the action loading flag and reloads the payin section. On failure, a
     * NetworkError and any other error show different strings, and showError also ends the action
     * loading.
     */
    private suspend fun deleteTransferMethod(token: String) {
        setLoading(true)
        when (val result = paymentRepository.getPurchaseStatus(token)) {
            is Either.Right -> {
                setLoading(false)
                loadPayoutMethods()
            }
            is Either.Left -> {
                if (result.value is TransactionException.NetworkError) {
                    showError(resourcesProvider.getString(2132018978))
                } else {
                    showError(resourcesProvider.getString(2132018291))
                }
            }
        }
    }

    /**
     * Precondition: token belongs to an Existing payout item, otherwise first throws
     * NoSuchElementException. The item's section sets the type string sent in
     * DeactivateTransferMethod: OutgoingSection sends PAYPAL_ACCOUNT and IncomingSection sends
     * BANK_ACCOUNT.
     */
    private suspend fun deactivateTransferMethod(token: String) {
        setLoading(true)
        val method = viewState
            .payoutMethodsState
            .items
            .first { it is PayoutMethodItem.Existing && it.token == token }
            .type

        val type = when (method) {
            PaymentSection.OutgoingSection -> "PAYPAL_ACCOUNT"
            PaymentSection.IncomingSection -> "BANK_ACCOUNT"
        }

        // The cast assumes a logged-in session; in any other session state it throws
        // ClassCastException.
        val userId = (sessionStatusProvider.getSessionStatus() as SessionState.LoggedIn).userId
        val deactivateTransferMethod = DeactivateTransferMethod(token, type)
        when (val result = paymentRepository.deactivateTransferMethod(userId, deactivateTransferMethod)) {
            is Either.Right -> {
                setLoading(false)
                // accountData has not been reloaded yet, so this is still the id that was selected
                // before the deactivation.
                val selectedToken = viewState.payoutMethodsState.accountData
                    ?.selectedTransferMethod?.id
                if (token == selectedToken) {
                    // The removed method was the default one: another existing method becomes the default
                    (viewState.payoutMethodsState.items
                        .firstOrNull { it is PayoutMethodItem.Existing && it.token != token } as? PayoutMethodItem.Existing)
                        ?.token?.let {
                            // With items A (selected) and B, deactivating A passes B to
                            // defaultMethodClick, which selects it and then reloads the user. When
                            // no other Existing item remains, the user is reloaded directly.
                            defaultMethodClick(it)
                        } ?: run {
                        loadPayoutUser()
                    }
                } else {
                    loadPayoutUser()
                }
            }

            is Either.Left -> when (result.value) {
                is TransactionException.Conflict -> {
                    // A conflict clears the loading flag itself and posts ShowConflictDialog with
                    // the token instead of setting an error text.
                    setLoading(false)
                    postSideEffect(PayoutMethodsEffect.ShowConflictDialog(token))
                }

                is TransactionException.NetworkError -> showError(resourcesProvider.getString(2132018978))
                else -> {
                    showError(resourcesProvider.getString(2132018291))
                }
            }
        }
    }

    /**
     * A null token does nothing, not even tracking. A token found among the payout Existing items
     * is selected as the user's transfer method. Any other token is treated as a payin method and
     * passed to editPayoutMethod. The tracked event records which of the two sections the token
     * came from.
     */
    private fun defaultMethodClick(token: String?) {
        if (token == null) return
        val isPayoutMethod = viewState.payoutMethodsState.items
            .any { it is PayoutMethodItem.Existing && it.token == token }

        tracker.track(DefaultMethodClickEvent(isPayoutMethod))

        viewModelScope.launch {
            if (isPayoutMethod)
                selectTransferMethod(token)
            else
                editPayoutMethod(token)
        }
    }

    /**
     * Follows the same loading and error pattern as the other actions. On success it reloads the
     * payout section so the new selection shows.
     */
    private suspend fun selectTransferMethod(token: String) {
        setLoading(true)
        val userId = (sessionStatusProvider.getSessionStatus() as SessionState.LoggedIn).userId
        val selectedTransferMethod = SelectedTransferMethod(token)
        when (val result = paymentRepository.selectTransferMethod(userId, selectedTransferMethod)) {
            is Either.Right -> {
                setLoading(false)
                loadPayoutUser()
            }
            is Either.Left -> {
                if (result.value is TransactionException.NetworkError) {
                    showError(resourcesProvider.getString(2132018978))
                } else {
                    showError(resourcesProvider.getString(2132018291))
                }
            }
        }
    }

    /**
     * secondaryOptionId carries the MethodAction name set when the sheet options were built, and
     * optionId carries the method token. A null or unknown secondary id is ignored. UNLINK only
     * posts a confirmation dialog; the removal itself waits for ConfirmUnlinkClick.
     */
    private fun onSheetOptionsClick(optionId: String?, secondaryOptionId: String?) {
        when (secondaryOptionId) {
            MethodAction.EDIT.toString() -> openMethodEdit(optionId)

            MethodAction.DEFAULT.toString() -> defaultMethodClick(optionId)

            MethodAction.UNLINK.toString() -> if (optionId != null) {
                val isPayoutMethod = viewState.payoutMethodsState.items
                    .any { it is PayoutMethodItem.Existing && it.token == optionId }
                // The dialog text depends on the method. Payout methods get one string for
                // OutgoingSection and another for IncomingSection, and payin methods get a third.
                val message = if (isPayoutMethod) {
                    val methodType = viewState.payoutMethodsState.items
                        .first { it is PayoutMethodItem.Existing && it.token == optionId }
                        .type
                    resourcesProvider.getString(if (methodType == PaymentSection.OutgoingSection) 2132019167 else 2132019162)
                } else {
                    resourcesProvider.getString(2132019138)
                }
                postSideEffect(PayoutMethodsEffect.ShowConfirmationDialog(optionId, message))
            }
        }
    }

    /**
     * Precondition: an Existing payout item has this token and account data is loaded, otherwise
     * first or !! throws. OutgoingSection opens the PayPal form in edit mode without a token,
     * while IncomingSection opens the bank account form with the token.
     */
    private fun openMethodEdit(optionId: String?) {
        val token = optionId

        val paymentMethod = viewState.payoutMethodsState.items
            .first { it is PayoutMethodItem.Existing && it.token == token }
            .type
        val accountData = viewState.payoutMethodsState.accountData
        val payoutUser = accountData!!
        val isCompany = payoutUser.isCompany
        when (paymentMethod) {
            PaymentSection.OutgoingSection -> postSideEffect(
                PayoutMethodsEffect.OpenPayPalForm(
                    entryPoint = entryPoint,
                    isCompany = isCompany,
                    editMode = true,
                )
            )

            PaymentSection.IncomingSection -> postSideEffect(
                PayoutMethodsEffect.OpenBankAccountForm(
                    entryPoint = entryPoint,
                    isCompany = isCompany,
                    token = optionId,
                )
            )
        }
    }

    /**
     * Runs when an unlink is confirmed. A token found among the payout items is deactivated for
     * the user, and any other token goes to deleteTransferMethod. For payin tokens, methodType in
     * the tracked event is null.
     */
    private fun dismissConfirmDialog(optionId: String?) {
        if (optionId == null) return
        val payoutMethod = viewState.payoutMethodsState.items
            .firstOrNull { it is PayoutMethodItem.Existing && it.token == optionId }
        val (isPayoutMethod, methodType) = if (payoutMethod != null) {
            Pair(true, payoutMethod.type)
        } else {
            Pair(false, null)
        }
        tracker.track(DeleteMethodClickEvent(methodType, isPayoutMethod))
        viewModelScope.launch {
            if (isPayoutMethod)
                deactivateTransferMethod(optionId)
            else
                deleteTransferMethod(optionId)
        }
    }

    /**
     * Calls setPayoutEnabled(token, true) and reloads the payin section on success. It is reached
     * from defaultMethodClick for tokens that are not payout items.
     */
    private suspend fun editPayoutMethod(token: String) {
        setLoading(true)
        when (val result = paymentRepository.setPayoutEnabled(token, true)) {
            is Either.Right -> {
                setLoading(false)
                loadPayoutMethods()
            }

            is Either.Left -> {
                if (result.value is TransactionException.NetworkError) {
                    showError(resourcesProvider.getString(2132018978))
                } else {
                    showError(resourcesProvider.getString(2132018291))
                }
            }
        }
    }

    /**
     * Used when no session is logged in or a retrieval fails. It clears the items and account
     * data, stops loading and sets an error text. No New placeholder rows are added here, unlike
     * the PayoutAccountNotFound case.
     */
    private fun showPayoutMethodsEmpty() {
        setViewState(
            viewState.copy(
                payoutMethodsState = viewState.payoutMethodsState.copy(
                    items = emptyList(),
                    loading = false,
                    error = resourcesProvider.getString(2132018248),
                    accountData = null,
                )
            )
        )
    }

    /**
     * Controls the action-level flags, which are separate from each section's own loading flag.
     * Starting or ending an action also clears any earlier action error.
     */
    private fun setLoading(isLoading: Boolean) {
        setViewState(viewState.copy(loadingAction = isLoading, errorAction = null))
    }

    /**
     * Ends the action loading and stores the text; the error stays until the next setLoading call.
     */
    private fun showError(error: String) {
        setViewState(viewState.copy(loadingAction = false, errorAction = error))
    }

    /**
     * Builds the bottom sheet for a payin method. The title is a fixed string for PayPalAccount;
     * for a card it is the brand and last digits, so cardType VISA with lastDigits 1234 gives
     * "VISA ****1234". The DEFAULT option is added only when the method is not already the
     * default, and UNLINK is always added. Both options carry the token as id, which
     * onSheetOptionsClick reads back.
     */
    private fun showPaymentMethodOptions(paymentMethod: PaymentMethod) {
        tracker.track(ManageMethodClickEvent(false))
        val title = when (paymentMethod.method) {
            is PaymentSource.PayPalAccount -> resourcesProvider.getString(2132019132)

            is PaymentSource.Card -> {
                val card = paymentMethod.method as PaymentSource.Card
                val (brand, lastDigits) = Pair(card.cardType, card.lastDigits)
                "$brand ****$lastDigits"
            }
        }

        val options = arrayListOf<Option>()
        val id = paymentMethod.token
        if (!paymentMethod.default) {
            options.add(
                Option(
                    id = id,
                    secondaryId = MethodAction.DEFAULT.toString(),
                    title = resourcesProvider.getString(2132019131),
                    drawableRes = 2131231874,
                )
            )
        }
        options.add(
            Option(
                id = id,
                secondaryId = MethodAction.UNLINK.toString(),
                title = resourcesProvider.getString(2132019133),
                drawableRes = 2131231951,
            )
        )

        postSideEffect(PayoutMethodsEffect.OpenManageBottomsheet(title, options))
    }

    /**
     * Without account data, any tap first tracks an event that depends on the entry point. It then
     * opens the user form in BankAccount or PayPal mode, matching the tapped item's section. With
     * account data, an Existing item opens its manage sheet and a New item opens the matching add
     * form, with token null or editMode false.
     */
    private fun showMethodOptions(methodItem: PayoutMethodItem) {
        tracker.track(ManageMethodClickEvent(true))
        val accountData = viewState.payoutMethodsState.accountData
        if (accountData == null) {
            if (entryPoint == KYCPayoutEntryPoint.MESSAGING) {
                tracker.track(SelmeRexEvent.PayoutAccountViewEvent(integrationScope.buttonLabel, integrationScope.message))
            } else {
                tracker.track(PersonalInfoIncomingEvent.INSTANCE)
            }
            val payoutUserMode = when (methodItem.type) {
                PaymentSection.IncomingSection -> PayoutUserFormMode.BankAccount
                PaymentSection.OutgoingSection -> PayoutUserFormMode.PayPal
            }
            postSideEffect(
                PayoutMethodsEffect.OpenUserForm(
                    entryPoint = entryPoint,
                    mode = payoutUserMode
                )
            )
        } else {
            when (methodItem) {
                is PayoutMethodItem.Existing -> {
                    val methodType = methodItem.type
                    val title = when (methodType) {
                        PaymentSection.IncomingSection -> {
                            resourcesProvider.getString(2132019148)
                        }

                        PaymentSection.OutgoingSection -> {
                            resourcesProvider.getString(2132019149)
                        }
                    }

                    // Options are added in this order: DEFAULT (only for non-default methods),
                    // then EDIT, then UNLINK. UNLINK is added only when the page config's
                    // unlinkEnabled is set, and the toggle is read on every tap.
                    val options = arrayListOf<Option>().apply {
                        if (!methodItem.isDefault) {
                            add(
                                Option(
                                    id = methodItem.token,
                                    secondaryId = MethodAction.DEFAULT.toString(),
                                    title = resourcesProvider.getString(2132019146),
                                    drawableRes = 2131231874,
                                )
                            )
                        }
                        add(
                            Option(
                                id = methodItem.token,
                                secondaryId = MethodAction.EDIT.toString(),
                                title = resourcesProvider.getString(2132019147),
                                drawableRes = 2131231868,
                            )
                        )
                        if (payoutPageConfigToggle.evaluate().unlinkEnabled) {
                            add(
                                Option(
                                    id = methodItem.token,
                                    secondaryId = MethodAction.UNLINK.toString(),
                                    title = resourcesProvider.getString(2132019150),
                                    drawableRes = 2131231951,
                                )
                            )
                        }
                    }

                    postSideEffect(
                        PayoutMethodsEffect.OpenManageBottomsheet(title, options)
                    )
                }

                is PayoutMethodItem.New -> {
                    when (methodItem.type) {
                        is PaymentSection.IncomingSection -> {
                            postSideEffect(
                                PayoutMethodsEffect.OpenBankAccountForm(
                                    entryPoint = entryPoint,
                                    isCompany = accountData.isCompany,
                                    token = null,
                                )
                            )
                        }

                        is PaymentSection.OutgoingSection -> {
                            postSideEffect(
                                PayoutMethodsEffect.OpenPayPalForm(
                                    entryPoint = entryPoint,
                                    isCompany = accountData.isCompany,
                                    editMode = false,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads only the payout section; the payin section keeps its current items.
     */
    private fun onReloadClicked() {
        viewModelScope.launch { loadPayoutUser() }
    }

    /**
     * Fills the payin section from getPaymentMethods. A failure empties the list and sets an error
     * text.
     */
    private suspend fun loadPayoutMethods() {
        // Sets only the payin loading flag and keeps the current items during the reload.
        setViewState(
            viewState.copy(
                payinMethodsState = viewState.payinMethodsState.copy(loading = true)
            )
        )

        when (val result = paymentRepository.getPaymentMethods()) {
            is Either.Right -> {
                setViewState(
                    viewState.copy(
                        payinMethodsState = viewState.payinMethodsState.copy(
                            items = result.value,
                            loading = false,
                            error = null,
                        )
                    )
                )

                // Counting happens only after a successful load. A failure instead tracks
                // RetrieveErrorEvent with false here, where loadPayoutUser passes true.
                trackMethodsCount()
            }

            is Either.Left -> {
                tracker.track(RetrieveErrorEvent(false))
                setViewState(
                    viewState.copy(
                        payinMethodsState = viewState.payinMethodsState.copy(
                            items = emptyList(),
                            loading = false,
                            error = resourcesProvider.getString(2132018248),
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs in three steps. It marks the payout section as loading, then fetches the transfer
     * methods for the logged-in user and stores them as accountData. Finally it builds the item
     * list through retrievePayoutMethodsUseCase, using the selected method id. A logged-out
     * session ends early with the empty state.
     */
    private suspend fun loadPayoutUser() {
        setViewState(
            viewState.copy(
                payoutMethodsState = viewState.payoutMethodsState.copy(loading = true)
            )
        )

        val sessionStatus = sessionStatusProvider.getSessionStatus()
        if (sessionStatus !is SessionState.LoggedIn) {
            showPayoutMethodsEmpty()
            return
        }
        val userId = sessionStatus.userId

        val payoutUserResult = paymentRepository.getTransferMethods(userId)
        if (payoutUserResult is Either.Right) {
            setViewState(
                viewState.copy(
                    payoutMethodsState = viewState.payoutMethodsState.copy(accountData = payoutUserResult.value)
                )
            )
            trackMethodsCount()
        }

        // A failed transfer-method fetch skips the use case and goes through the same error
        // handling as a failed item build. So PayoutAccountNotFound from either step produces the
        // add-method placeholders.
        val methodsResult = when (payoutUserResult) {
            is Either.Right -> retrievePayoutMethodsUseCase.process(
                PayoutMethodInput(payoutUserResult.value.selectedTransferMethod?.id)
            )

            is Either.Left -> payoutUserResult
        }

        when (methodsResult) {
            is Either.Right -> {
                setViewState(
                    viewState.copy(
                        payoutMethodsState = viewState.payoutMethodsState.copy(
                            items = methodsResult.value,
                            loading = false,
                            error = null,
                        )
                    )
                )
                trackMethodsCount()
            }

            is Either.Left -> {
                // Without a payout account the user can only add a new method
                if (methodsResult.value is TransactionException.PayoutAccountNotFound) {
                    // The list gets one New row for IncomingSection and one for OutgoingSection.
                    // accountData is null, so tapping either row opens the user form in the
                    // matching mode (see showMethodOptions).
                    setViewState(
                        viewState.copy(
                            payoutMethodsState = viewState.payoutMethodsState.copy(
                                items = listOf(
                                    PayoutMethodItem.New(2131231862, 2132019145, PaymentSection.IncomingSection),
                                    PayoutMethodItem.New(2131231863, 2132019161, PaymentSection.OutgoingSection),
                                ),
                                loading = false,
                                accountData = null,
                            )
                        )
                    )
                } else {
                    // Any other failure tracks RetrieveErrorEvent with true, then shows the empty
                    // state with no add rows.
                    tracker.track(RetrieveErrorEvent(true))
                    showPayoutMethodsEmpty()
                }
            }
        }
    }

    /**
     * Overrides the property delegated to store, so the view subscribes to this class's observer
     * and intents reach the when block above.
     */
    override val viewIntentObserver: Observer<OneShotValue<PayoutMethodsViewIntent>> get() = observer

    /**
     * The constant names are used as Option.secondaryId strings, both when the sheets are built
     * and when onSheetOptionsClick matches them. Renaming a constant changes both sides together,
     * but any stored or external id using the old name would stop matching.
     */
    enum class MethodAction {
        DEFAULT,
        EDIT,
        UNLINK
    }
}
