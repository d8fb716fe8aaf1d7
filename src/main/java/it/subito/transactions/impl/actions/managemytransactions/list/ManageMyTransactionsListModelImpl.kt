/*
 * Holds the list screen's state and loads its transactions in a ViewModel that outlives the
 * fragment's view. View intents from the fragment arrive in intentHandler, which tracks tab and
 * toggle clicks and rebuilds the view state; mviModel holds and publishes the state and side
 * effects. onCreate starts a load unless a selection was already rendered, and RetryRetrieval
 * starts another one; both run in viewModelScope with ErrorHandler logging failures.
 * sendLatestSelection reads the current sale and purchase lists and asks the fragment, through
 * SwitchTab, to open the tab of the newest transaction.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import it.subito.transactions.impl.common.usecase.IsBuyerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2

internal class ManageMyTransactionsListModelImpl(
    private var tracker: Tracker2,
    internal val retrieveTransactionsListUseCase: IsBuyerUseCase
) : ViewModel(), ManageMyTransactionsListContract,
    MviViewModel<ManageMyTransactionsListViewState, ManageMyTransactionsListSideEffect, ManageMyTransactionsListViewIntent> {
    /**
     * Becomes true when the fragment reports ViewRendered or when sendLatestSelection finds
     * nothing to select; while it is true, onCreate skips loading.
     */
    private var viewRendered = false

    private val mviModel =
        MviModelImpl<ManageMyTransactionsListViewState, ManageMyTransactionsListSideEffect, ManageMyTransactionsListViewIntent>(
            ManageMyTransactionsListViewState(),
            false
        )

    /**
     * Passed to every launch, so a failing load is logged instead of being rethrown from
     * viewModelScope.
     */
    private val exceptionHandler = ErrorHandler()

    /**
     * Both lists start empty, so the getters return an empty list before the first load; they are
     * internal so code in the module can replace their values.
     */
    internal val saleTransactions = MutableStateFlow(emptyList<MMTTransactionElement>())

    internal val purchaseTransactions = MutableStateFlow(emptyList<MMTTransactionElement>())

    private val intentHandler = Observer<OneShotValue<ManageMyTransactionsListViewIntent>> { intent ->
        when (val intentValue = intent.consume()) {
            ManageMyTransactionsListViewIntent.OnToolbarBackClick -> emitSideEffect(
                ManageMyTransactionsListSideEffect.NavigateBack
            )

            is ManageMyTransactionsListViewIntent.OnActiveTransactionsToggleClick -> {
                // Tracked with the current tab and the new checked value before the state is
                // replaced.
                tracker.track(
                    ShowOnlyActiveTrackerEvent(
                        getViewState().isBuyerTab,
                        intentValue.isChecked
                    )
                )
                // Only showOnlyActive changes; isBuyerTab and isLoading are copied from the
                // current state.
                setViewState(ManageMyTransactionsListViewState(intentValue.isChecked, getViewState().isBuyerTab, getViewState().isLoading))
            }

            is ManageMyTransactionsListViewIntent.OnTabClick -> {
                // Tracked with the newly chosen tab and the current filter.
                tracker.track(
                    ManageMyTransactionsListViewEvent(
                        intentValue.isBuyerTab,
                        getViewState().showOnlyActive
                    )
                )
                setViewState(ManageMyTransactionsListViewState(getViewState().showOnlyActive, intentValue.isBuyerTab, getViewState().isLoading))
            }

            ManageMyTransactionsListViewIntent.RetryRetrieval -> {
                // Runs in viewModelScope, so the load is cancelled if the ViewModel is cleared.
                viewModelScope.launch(exceptionHandler) {
                    loadTransactions()
                }
            }

            ManageMyTransactionsListViewIntent.ViewRendered -> {
                viewRendered = true
            }

            null -> Unit
        }
    }

    override fun getSaleTransactions(): Flow<List<MMTTransactionElement>> {
        return saleTransactions
    }

    override fun getPurchaseTransactions(): Flow<List<MMTTransactionElement>> {
        return purchaseTransactions
    }

    override fun onPause() {
        mviModel.onPause()
    }

    fun emitSideEffect(sideEffect: ManageMyTransactionsListSideEffect) {
        mviModel.emitSideEffect(sideEffect)
    }

    fun getViewState(): ManageMyTransactionsListViewState {
        return mviModel.viewState
    }

    override val viewStateSource: ObservableLiveData<ManageMyTransactionsListViewState> get() = mviModel.viewStateSource

    fun setViewState(viewState: ManageMyTransactionsListViewState) {
        mviModel.setViewState(viewState)
    }

    override val sideEffectLiveData: MutableLiveData<OneShotValue<ManageMyTransactionsListSideEffect>> get() = mviModel.sideEffectLiveData

    override fun onResume() {
        mviModel.onResume()
    }

    override fun onCreate() {
        // The guard prevents a new load when onCreate runs again after the selection was already
        // applied.
        if (!viewRendered) {
            viewModelScope.launch(exceptionHandler) {
                loadTransactions()
            }
        }
    }

    override fun onStop() {
        mviModel.onStop()
    }

    override val viewIntentObserver: Observer<OneShotValue<ManageMyTransactionsListViewIntent>> get() = intentHandler

    override fun onDestroy() {
        mviModel.onDestroy()
    }

    private suspend fun loadTransactions() = retrieveTransactions()

    // Preselects the tab and the toggle of the most recently updated transaction, if any.
    internal fun sendLatestSelection() {
        // Each list is sorted with TransactionDateComparator and its last element is taken; an
        // empty list gives null.
        val purchaseElement = purchaseTransactions.value.sortedWith(TransactionDateComparator<MMTTransactionElement>())
            .lastOrNull()

        val saleElement = saleTransactions.value.sortedWith(TransactionDateComparator<MMTTransactionElement>())
            .lastOrNull()

        // The two candidates are compared by updatedAt as strings, and a null element or date
        // counts as the empty string. Example: with no purchases and one sale, purchaseElement is
        // null and keyed "", so the sale wins with isBuyer false. On a tie, maxBy keeps the first
        // candidate, the purchase; when both are null, the result is null.
        val latestElement = listOf(purchaseElement, saleElement)
            .maxBy { it?.transaction?.updatedAt ?: "" }
            ?.let { TypedTransactionElement(it, it == purchaseElement) }

        // With no transaction, nothing is switched and viewRendered is set here, because the
        // fragment sends ViewRendered only after a SwitchTab.
        latestElement?.let {
            emitSideEffect(
                ManageMyTransactionsListSideEffect.SwitchTab(
                    it.isBuyer,
                    it.element.transaction.stateInfo.active
                )
            )
        } ?: run { viewRendered = true }
    }
}
