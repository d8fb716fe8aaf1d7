/*
 * Loads the delete reasons as soon as it is constructed, then turns dialog intents into state
 * changes and side effects. On load success it tracks a view event and shows the list. On failure
 * it emits an error and then a dismiss with no reason. Picking a reason only updates the selected
 * one in the state. Closing dismisses with null. Confirming tracks a click event only when a
 * reason is selected, and dismisses with that reason or with null. Lifecycle calls and the state
 * and side-effect sources are passed straight through to the store.
 */
package it.subito.syvonex.impl.delete.mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider
import app.tracking.event.Tracker2
import it.subito.R
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.syvonex.impl.delete.DeleteRepository
import kotlinx.coroutines.launch

class DeleteReasonsViewModel(
    private val adId: String,
    private val deleteRepository: DeleteRepository,
    private val resourcesProvider: ResourcesProvider,
    private val tracker: Tracker2
) : ViewModel(), DeleteReasonsMviContract,
    MviViewModel<DeleteReasonsViewState, DeleteReasonsSideEffect, DeleteReasonsViewIntent> {

    private val store = MviModelImpl<
        DeleteReasonsViewState,
        DeleteReasonsSideEffect,
        DeleteReasonsViewIntent>(
        initialState = DeleteReasonsViewState(
            title = resourcesProvider.getString(R.string.edit_ad_manage_title)
        ),
        debugEnabled = false
    )

    init {
        // Loading is set before the request starts, so the first state the view renders shows
        // progress.
        store.setViewState(store.viewState.copy(loading = true))
        viewModelScope.launch {
            // The failure value is ignored; every error, including an unauthorized one, ends in
            // the same error-and-close path.
            deleteRepository.deleteReasons().fold(
                ifLeft = { showErrorAndClose() },
                ifRight = ::onReasonsLoaded
            )
        }
    }

    override val viewIntentObserver: Observer<@JvmSuppressWildcards OneShotValue<DeleteReasonsViewIntent>> =
        Observer { viewIntent ->
            when (val intent = viewIntent.consume()) {
                is DeleteReasonsViewIntent.DeleteReasonSelected -> {
                    // Selecting does not close the dialog; only SelectionConfirmed or
                    // CloseRequested produce a Dismiss.
                    store.setViewState(store.viewState.copy(selected = intent.deleteReason))
                }

                DeleteReasonsViewIntent.CloseRequested -> {
                    store.emitSideEffect(
                        DeleteReasonsSideEffect.Dismiss(selectedDeleteReason = null)
                    )
                }

                DeleteReasonsViewIntent.SelectionConfirmed -> {
                    val state = store.viewState
                    // With no selection, confirming sends no click event but still dismisses, with
                    // a null reason.
                    if (state.selected != null) {
                        tracker.track(
                            DeleteReasonClickEvent(adId, state.deleteReasons, state.selected)
                        )
                    }
                    store.emitSideEffect(DeleteReasonsSideEffect.Dismiss(state.selected))
                }

                else -> {
                }
            }
        }

    override fun onCreate() {
        store.onCreate()
    }

    override fun onStart() {
        store.onStart()
    }

    override fun onResume() {
        store.onResume()
    }

    override fun onPause() {
        store.onPause()
    }

    override fun onStop() {
        store.onStop()
    }

    override val viewStateSource
        get() = store.viewStateSource
    override val sideEffectLiveData: MutableLiveData<OneShotValue<DeleteReasonsSideEffect>>
        get() = store.sideEffectLiveData

    private fun showErrorAndClose() {
        // Loading is cleared first. Then the error message and a dismiss with no reason are
        // emitted in that order, so the caller gets the same empty result as after a cancel.
        store.setViewState(store.viewState.copy(loading = false))

        store.emitSideEffect(
            DeleteReasonsSideEffect.ShowError(
                error = resourcesProvider.getString(R.string.generic_default_error)
            )
        )

        store.emitSideEffect(
            DeleteReasonsSideEffect.Dismiss(selectedDeleteReason = null)
        )
    }

    private fun onReasonsLoaded(reasons: List<DeleteReason>) {
        // Runs only when the load succeeds, and init runs once, so each ViewModel sends at most
        // one view event.
        tracker.track(
            DeleteAdViewEvent(adId)
        )

        store.setViewState(
            store.viewState.copy(
                deleteReasons = reasons,
                loading = false
            )
        )
    }
}
