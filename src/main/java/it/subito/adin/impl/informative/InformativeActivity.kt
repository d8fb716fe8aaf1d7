/*
 * Hosts the informative screen in Compose, drawing the title and blocks from the injected model's
 * view state. The continue button, the on-screen back action and the system back press are all
 * sent as view intents through the MVI delegate. A side effect from the model, once handled,
 * finishes the activity.
 */
package it.subito.adin.impl.informative

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import logging2.AndroidInjection
import it.subito.adin.impl.informative.components.InformativeScreen
import javax.inject.Inject
import app.listener.InformativeModel
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

class InformativeActivity : AppCompatActivity(),
    MviView2<InformativeState, InformativeSideEffect, InformativeViewIntent> {

    @Inject
    lateinit var model: InformativeModel

    /**
     * Any unhandled side effect finishes the activity, whatever its type. Only content not already
     * taken by getContentIfNotHandled triggers finish.
     */
    override val sideEffectObserver: Observer<OneShotValue<InformativeSideEffect>> = Observer { oneShot ->
        oneShot.getContentIfNotHandled()?.let { finish() }
    }
    override val viewStateObserver: Observer<InformativeState> get() = mviDelegate.viewStateObserver
    override val viewIntentLiveData: MutableLiveData<OneShotValue<InformativeViewIntent>> get() = mviDelegate.viewIntentLiveData

    private val mviDelegate: MviViewModel2<InformativeState, InformativeSideEffect, InformativeViewIntent> = MviViewModel2()
    /**
     * The callback is enabled from construction, so it takes over every system back press and
     * routes it to the model as OnBackButtonClicked instead of the default behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(InformativeViewIntent.OnBackButtonClicked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because model must be set before bind and setContent read it. A
        // lateinit access before injection would throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        MviBinder.bind(this, model, this)
        setContent {
            CorporateTheme {
                Content()
            }
        }
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    @Composable
    fun Content() {
        // Nothing is drawn until the state source holds a value. The two lambdas map to the
        // continue and back actions, and the model turns both into Close.
        model.viewStateSource.observeAsState().value?.let { state ->
            InformativeScreen(
                state.sectionTitle,
                state.blocks,
                { dispatchViewIntent(InformativeViewIntent.OnContinueButtonClicked) },
                { dispatchViewIntent(InformativeViewIntent.OnBackButtonClicked) },
            )
        }
    }

    override fun dispatchViewIntent(viewIntent: InformativeViewIntent) = mviDelegate.dispatchViewIntent(viewIntent)
}
