/*
 * Drives the seller's second KYC step as an MVI view model. View intents arrive through
 * viewIntentObserver and go to handleIntent, which answers with new view state or one-shot side
 * effects, both pushed through the shared store. onViewCreated loads the seller address and fills
 * the content state together with the buyer address given at construction. The label button checks
 * the seller address held in state before launching assignOriginAddress, and handleError turns a
 * TransactionException into loading-dialog dismissal plus navigation or an error sheet. Lifecycle
 * callbacks are forwarded to the store.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.integration.IntegrationState
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.transactions.mapping.tagTransactionType
import app.tracking.event.Tracker2
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import kotlinx.coroutines.launch
import tracking.shipment.AnalyticsEvent
import transactions.TransactionAddressService
import resources.ResourcesProvider

internal class SellerKYCStepTwoModelImpl(
    internal val addressRepository: TransactionAddressService,
    private val buyerAddress: UserAddress,
    integrationScope: IntegrationState,
    resProvider: ResourcesProvider,
    internal val tracker: Tracker2,
) : SellerKYCStepTwoModel,
    MviViewModel<SellerKYCStepTwoViewState, SellerKYCStepTwoEvent, SellerKYCStepTwoViewIntent>,
    IntegrationState by integrationScope,
    ResourcesProvider by resProvider,
    ViewModel() {

    /**
     * Single holder of view state and side effects, starting from a default
     * SellerKYCStepTwoViewState; every setter and emitter below goes through it.
     */
    private val store = MviModelImpl<SellerKYCStepTwoViewState, SellerKYCStepTwoEvent, SellerKYCStepTwoViewIntent>(
        SellerKYCStepTwoViewState(),
        false
    )

    override val sideEffectLiveData = store.sideEffectLiveData
    override val viewStateSource = store.viewStateSource
    /**
     * Routes each incoming one-shot intent to the companion handleIntent together with this model.
     */
    override val viewIntentObserver = Observer<OneShotValue<SellerKYCStepTwoViewIntent>> { handleIntent(this, it) }

    fun getViewState(): SellerKYCStepTwoViewState = store.viewState

    fun setViewState(viewState: SellerKYCStepTwoViewState) {
        store.setViewState(viewState)
    }

    fun sendSideEffect(sideEffect: SellerKYCStepTwoEvent) {
        store.emitSideEffect(sideEffect)
    }

    /**
     * Tracks a confirm-view event, then fetches the seller address in viewModelScope via
     * removeAddress(subtitle).getRight() and switches to Content with both addresses. The state
     * changes only after that call returns, so the earlier state stays visible meanwhile.
     */
    override fun onViewCreated() {
        val event = AnalyticsEvent.ConfirmViewEvent(buttonLabel, message)
        event.tagTransactionType(kind)
        tracker.track(event)
        viewModelScope.launch {
            val sellerAddressToRemove = addressRepository.removeAddress(subtitle).getRight()
            setViewState(
                getViewState().copy(
                    uiState = SellerKYCStepTwoUiState.Content,
                    buyerAddress = buyerAddress,
                    sellerAddress = sellerAddressToRemove
                )
            )
        }
    }

    /**
     * Repeats the whole load, so the confirm-view event is tracked again and the seller address is
     * fetched afresh.
     */
    override fun onAddressUpdated() = onViewCreated()

    override fun onStart() = store.onStart()
    override fun onStop() = store.onStop()
    override fun onDestroy() = store.onDestroy()
    override fun onCreate() = store.onCreate()

    companion object {

        fun handleIntent(model: SellerKYCStepTwoModelImpl, value: OneShotValue<SellerKYCStepTwoViewIntent>) {
            // An intent that was already consumed yields null and is ignored, so a re-delivered
            // value does nothing.
            val viewIntent = value.consume() ?: return

            when (viewIntent) {
                is SellerKYCStepTwoViewIntent.OnAddressFieldClicked -> {
                    // Clears any earlier validation caption before leaving for the address form.
                    model.setViewState(
                        viewState = model.getViewState().copy(
                            errorCaption = null
                        )
                    )
                    // With a seller address in state, the form opens in UPDATE mode on that
                    // address; with none, it opens in CREATE mode on an empty UserAddress().
                    model.sendSideEffect(
                        sideEffect = SellerKYCStepTwoEvent.NavigateToShippingAddressManagement(
                            userAddress = model.getViewState().sellerAddress ?: UserAddress(),
                            formAction = if (model.getViewState().sellerAddress != null) {
                                UserAddressFormAction.UPDATE
                            } else {
                                UserAddressFormAction.CREATE
                            }
                        )
                    )
                }

                is SellerKYCStepTwoViewIntent.OnBackButtonClicked -> {
                    model.sendSideEffect(sideEffect = SellerKYCStepTwoEvent.NavigateBack)
                }

                is SellerKYCStepTwoViewIntent.OnToolbarButtonClicked -> {
                    model.sendSideEffect(sideEffect = SellerKYCStepTwoEvent.ClosePage)
                }

                is SellerKYCStepTwoViewIntent.OnRetryButtonClicked -> {
                    // Returns to Loading and drops the seller address, so the reload in
                    // onViewCreated starts from an empty field.
                    model.setViewState(
                        viewState = model.getViewState().copy(
                            uiState = SellerKYCStepTwoUiState.Loading,
                            sellerAddress = null
                        )
                    )
                    model.onViewCreated()
                }

                is SellerKYCStepTwoViewIntent.OnUserAddressDataUpdated -> {
                    // Stores the address handed back from the address form; it is only validated
                    // when the label button is pressed.
                    model.setViewState(
                        viewState = model.getViewState().copy(
                            sellerAddress = viewIntent.userAddress
                        )
                    )
                }

                is SellerKYCStepTwoViewIntent.OnLabelButtonClicked -> {
                    // Yields an error caption, or null when the address passes and the
                    // origin-address assignment has been started.
                    val labelButtonErrorString = when {
                        model.getViewState().sellerAddress == null -> {
                            model.getString(R.string.seller_kyc_kiledtour_error_empty)
                        }

                        // The != true test treats both false and null validity as invalid.
                        model.getViewState().sellerAddress?.valid != true -> {
                            model.getString(R.string.seller_kyc_kiledtour_error_invalid)
                        }

                        else -> {
                            // The loading dialog is emitted before assignOriginAddress is
                            // launched, so it is showing while that call runs. The !! is backed by
                            // the null check in the first branch.
                            model.sendSideEffect(SellerKYCStepTwoEvent.ShowLoadingDialog)
                            val sellerAddress = model.getViewState().sellerAddress!!
                            model.viewModelScope.launch { model.assignOriginAddress(sellerAddress) }
                            null
                        }
                    }

                    // Inside with(model), buttonLabel and message resolve on the model. An error
                    // caption is stored and tracked as AccountMissingClickEvent, while success
                    // tracks AccountExistsClickEvent, so each click tracks exactly one event.
                    val event = with(model) {
                        labelButtonErrorString?.let {
                            model.setViewState(
                                viewState = model.getViewState().copy(
                                    errorCaption = it
                                )
                            )
                            AnalyticsEvent.AccountMissingClickEvent(buttonLabel, message)
                        } ?: run {
                            AnalyticsEvent.AccountExistsClickEvent(buttonLabel, message)
                        }
                    }
                    event.tagTransactionType(model.kind)
                    model.tracker.track(event)
                }
            }
        }

        // Always dismisses the loading dialog first. It then maps Conflict to the already-active
        // page carrying causedBy, NetworkError to the KYC error sheet, and any other exception to
        // the generic transaction error sheet.
        fun handleError(model: SellerKYCStepTwoModelImpl, throwable: TransactionException) {
            model.sendSideEffect(SellerKYCStepTwoEvent.DismissLoadingDialog)
            when (throwable) {
                is TransactionException.Conflict -> {
                    model.sendSideEffect(
                        SellerKYCStepTwoEvent.NavigateToRequestAlreadyActive(throwable.causedBy)
                    )
                }

                is TransactionException.NetworkError -> {
                    model.sendSideEffect(SellerKYCStepTwoEvent.ShowErrorBottomSheet(R.string.kyc_universal_error_caption))
                }

                else -> {
                    model.sendSideEffect(
                        SellerKYCStepTwoEvent.ShowErrorBottomSheet(R.string.transaction_generic_error)
                    )
                }
            }
        }
    }
}
