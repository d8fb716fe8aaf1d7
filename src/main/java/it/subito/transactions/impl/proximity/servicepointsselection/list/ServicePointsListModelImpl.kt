/*
 * Holds an MviModelImpl that starts from a state flagged isInitialState and passes every lifecycle
 * call and both the state and side-effect streams straight through to it. Each view intent becomes
 * a side effect. State changes only through showUiModeState, which installs a new state carrying
 * just the mode.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import it.subito.transactions.impl.proximity.servicepointsselection.UiModeState

internal class ServicePointsListModelImpl : ViewModel(), ServicePointsListViewModel,
    MviViewModel<ServicePointsListViewState, ServicePointsListSideEffect, ServicePointsListViewIntent> {

    private val mviModel =
        MviModelImpl<ServicePointsListViewState, ServicePointsListSideEffect, ServicePointsListViewIntent>(
            ServicePointsListViewState(isInitialState = true),
            false
        )

    // Every view intent is forwarded to the view as the matching side effect
    private val intentObserver = Observer<OneShotValue<ServicePointsListViewIntent>> { oneShot ->
        oneShot.consume()?.let { intent ->
            val sideEffect = when (intent) {
                is ServicePointsListViewIntent.ListElementClick ->
                    ServicePointsListSideEffect.ShareListElementClick(intent.servicePoint)
                // The when is an expression over a sealed class, so adding an intent subtype fails
                // to compile until it gets a mapping here.
                ServicePointsListViewIntent.OnboardingButtonClick -> ServicePointsListSideEffect.OnboardingButton
                ServicePointsListViewIntent.ReboardingButtonClick -> ServicePointsListSideEffect.ReboardingButton
                ServicePointsListViewIntent.LocateButtonClick -> ServicePointsListSideEffect.LocateButton
            }
            // Emitted through the wrapped model, these reach the view on sideEffectLiveData;
            // intents whose one-shot value yields null from consume are dropped.
            mviModel.emitSideEffect(sideEffect)
        }
    }

    override fun onCreate() = mviModel.onCreate()

    override fun onStop() = mviModel.onStop()

    override fun onDestroy() = mviModel.onDestroy()

    override fun onResume() = mviModel.onResume()

    override fun onPause() = mviModel.onPause()

    override val sideEffectLiveData
        get() = mviModel.sideEffectLiveData

    /**
     * A state set by showUiModeState leaves isInitialState at its default false, so only the
     * construction-time state carries true.
     */
    override val viewStateSource
        get() = mviModel.viewStateSource

    /**
     * The view's intents flow into the mapping above.
     */
    override val viewIntentObserver: Observer<OneShotValue<ServicePointsListViewIntent>>
        get() = intentObserver

    /** The service points page's mode, which the page hands on to its list tab. */
    fun showUiModeState(uiModeState: UiModeState) =
        mviModel.setViewState(ServicePointsListViewState(uiModeState = uiModeState))
}
