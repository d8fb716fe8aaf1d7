/*
 * Keeps whether each of three ToS checkboxes of a sign-up widget is accepted, and turns link taps
 * into open-URL effects. Intents arrive through viewIntentObserver and are consumed once. Each
 * ToSChanged builds a new view state from the current one with only one flag replaced. State and
 * effects live in the wrapped MviModelImpl, whose viewStateSource and sideEffectLiveData a view
 * observes. The lifecycle callbacks do nothing.
 */
package it.subito.tos.impl.widget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.ui.bindings4.ToSSignUpViewState

class ToSSignUpModelImpl : ViewModel(), MviViewModel<ToSSignUpViewState, ToSSignUpSideEffect, ToSSignUpViewIntent> {

    /**
     * Starts with all three acceptances false.
     */
    private val store = MviModelImpl<ToSSignUpViewState, ToSSignUpSideEffect, ToSSignUpViewIntent>(
        ToSSignUpViewState(false, false, false),
        false,
    )

    /**
     * Reads the store's current state, which the intent handlers use as the base for the next one.
     */
    val viewState: ToSSignUpViewState
        get() = store.viewState

    override val viewStateSource: ObservableLiveData<ToSSignUpViewState>
        get() = store.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<ToSSignUpSideEffect>>
        get() = store.sideEffectLiveData

    override fun onStart() = Unit
    override fun onStop() = Unit

    override fun onCreate() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit

    override val viewIntentObserver: Observer<OneShotValue<ToSSignUpViewIntent>> =
        Observer { event ->
            when (val intent = event.consume()) {
                is ToSSignUpViewIntent.ToSChanged -> {
                    // The flag subtype picks the field that changes: EnabledFlagState sets
                    // isBehaviourToSAccepted, DisabledFlagState sets isCommercialToSAccepted,
                    // HiddenFlagState sets isSubitoToSAccepted. For example, HiddenFlagState(true)
                    // on (false, true, false) gives (true, true, false).
                    when (val flag = intent.tos) {
                        is WidgetFlagState.EnabledFlagState -> {
                            store.setViewState(
                                ToSSignUpViewState(viewState.isSubitoToSAccepted, viewState.isCommercialToSAccepted, flag.enabled)
                            )
                        }
                        is WidgetFlagState.DisabledFlagState -> {
                            store.setViewState(
                                ToSSignUpViewState(viewState.isSubitoToSAccepted, flag.enabled, viewState.isBehaviourToSAccepted)
                            )
                        }
                        is WidgetFlagState.HiddenFlagState -> {
                            store.setViewState(
                                ToSSignUpViewState(flag.enabled, viewState.isCommercialToSAccepted, viewState.isBehaviourToSAccepted)
                            )
                        }
                    }
                }

                is ToSSignUpViewIntent.ToSLinkClicked -> {
                    // The URL is passed through unchanged, so the view that observes effects
                    // decides how to open it.
                    store.emitSideEffect(ToSSignUpSideEffect.OpenToS(intent.url))
                }

                // consume() can give null, and then neither state nor effects change.
                null -> Unit
            }
        }
}
