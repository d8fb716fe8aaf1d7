/*
 * Holds the state of one transactions tab and turns its view intents into state changes and side
 * effects. InitialSetup records the tab and filter and starts collecting the buyer or seller
 * transactions from the data source into the state. The toggle only changes the filter flag, a tap
 * emits an OpenTransaction side effect through the delegated scheduler, and retry marks loading
 * and relaunches retrieval. State and side-effect handling are delegated to MviModelImpl and
 * scheduling to throttler.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import app.mvi.viewState
import app.mvi.setViewState
import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import it.subito.thread.api.Scheduler
import it.subito.transactions.impl.common.usecase.IsBuyerUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.mvi.MviViewModel
import app.mvi.MviModelImpl
import resources.ResourcesProvider

internal class ManageMyTransactionsRoleSlideModelImpl(
    internal val retrieveTransactionsListUseCase: IsBuyerUseCase,
    internal val resourcesProvider: ResourcesProvider,
    private val dataStore: ManageMyTransactionsListDataSource,
    private val throttler: Scheduler
) : ViewModel(),
    ManageMyTransactionsRoleSlideContract,
    MviViewModel<ManageMyTransactionsRoleSlideViewState, ManageMyTransactionsSideEffect, ManageMyTransactionsRoleSlideViewIntent> by MviModelImpl(ManageMyTransactionsRoleSlideViewState(), false),
    Scheduler by throttler {

    /**
     * Failures in the retry coroutine are logged through this handler, registered under the
     * standard CoroutineExceptionHandler key.
     */
    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)

    private val viewIntentsObserver = Observer<OneShotValue<ManageMyTransactionsRoleSlideViewIntent>> { current ->
        when (val viewIntent = current.getContentIfNotHandled()) {
            is ManageMyTransactionsRoleSlideViewIntent.InitialSetup -> {
                // The flags are stored first so later intents read the right tab: the tap's
                // isBuyer and retry's tab both come from state.
                setViewState(
                    viewState.copy(
                        showOnlyActive = viewIntent.showOnlyActive,
                        isBuyerTab = viewIntent.isBuyerTab
                    )
                )
                (if (viewIntent.isBuyerTab) dataStore.getPurchaseTransactions() else dataStore.getSaleTransactions()).onEach {
                    // Every emission replaces the whole list, and collection lasts as long as
                    // viewModelScope. Filtering by activity is left to the fragment's render.
                    setViewState(viewState.copy(transactionElements = it))
                }.launchIn(viewModelScope)
            }
            is ManageMyTransactionsRoleSlideViewIntent.OnActiveTransactionsToggleClick -> {
                setViewState(viewState.copy(showOnlyActive = viewIntent.isChecked))
            }
            is ManageMyTransactionsRoleSlideViewIntent.OnTransactionClick -> {
                // schedule is supplied by the delegated throttler, and isBuyer is read from state
                // when the block runs.
                viewModelScope.schedule {
                    emitSideEffect(
                        ManageMyTransactionsSideEffect.OpenTransaction(
                            mmtState = viewIntent.element.state,
                            transactionData = viewIntent.element.transaction,
                            isBuyer = viewState.isBuyerTab
                        )
                    )
                }
            }
            ManageMyTransactionsRoleSlideViewIntent.OnRetryButtonClick -> {
                setViewState(
                    viewState.copy(isLoading = true)
                )
                // The tab is read before launch so the coroutine gets the value current at click
                // time.
                val isBuyerTab = viewState.isBuyerTab
                viewModelScope.launch(exceptionHandler) { retrieveTransactionsByTab(this@ManageMyTransactionsRoleSlideModelImpl, isBuyerTab) }
            }
            null -> Unit
        }
    }

    override val viewIntentObserver: Observer<OneShotValue<ManageMyTransactionsRoleSlideViewIntent>> get() = viewIntentsObserver
}
