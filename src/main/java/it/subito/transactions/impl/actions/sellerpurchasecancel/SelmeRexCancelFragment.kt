/*
 * Hosts the seller offer cancel screen as a Compose-backed fragment tied to its model through the
 * MVI binder. The injector sets model before onCreateView reads its state source, and
 * onViewCreated then binds the view to the model for the view lifecycle. Intents leave through the
 * delegate's live data, while state and side effects come back through the observers. Back presses
 * and the toolbar close both send the same intent.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.clicks2.StableMarker
import app.event.OneShotValue as OneShotEvent
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import androidx.appcompat.app.AlertDialog
import injection.FragmentInjector

class SelmeRexCancelFragment : Fragment(),
    MviView2<SelmeRexCancelViewState, SelmeRexCancelEffect, SelmeRexCancelViewIntent> {

    lateinit var model: SelmeRexCancelModel

    lateinit var viewModelFactory: StableMarker

    private val delegate: MviViewModel2<SelmeRexCancelViewState, SelmeRexCancelEffect, SelmeRexCancelViewIntent> =
        MviViewModel2()

    override val viewStateObserver: Observer<SelmeRexCancelViewState>
        get() = delegate.viewStateObserver

    /**
     * Side effects reach the fragment through this observer instead of the MviViewModel2 delegate
     * used for state and intents: Close finishes the hosting activity, an error is shown in a dialog.
     */
    override val sideEffectObserver: Observer<OneShotEvent<SelmeRexCancelEffect>> = Observer { oneShot ->
        when (val effect = oneShot.consume()) {
            // Close finishes the whole hosting activity, not only this fragment.
            SelmeRexCancelEffect.Close -> requireActivity().finish()
            is SelmeRexCancelEffect.Error -> AlertDialog.Builder(requireContext())
                .setTitle(effect.title).setMessage(effect.message).setPositiveButton(android.R.string.ok, null).show()
            null -> Unit
        }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotEvent<SelmeRexCancelViewIntent>>
        get() = delegate.viewIntentLiveData

    /**
     * Enabled from creation and registered in onViewCreated with the view lifecycle owner, so it
     * goes away with the view; back presses become the same intent as the toolbar close.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(SelmeRexCancelViewIntent.OnToolbarButtonClick)
        }
    }

    override fun dispatchViewIntent(viewIntent: SelmeRexCancelViewIntent) {
        delegate.dispatchViewIntent(viewIntent)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit model is set before any view code
        // reads it, since reading it unset throws.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // Shows a default state until the source first emits.
            val state = model.viewStateSource.observeAsState(SelmeRexCancelViewState(false))
            CorporateTheme { SelmeRexCancelLambda(this, state)() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner rather than the fragment, so observation stops when the view
        // is destroyed and starts again with a new view.
        MviBinder.bind(view = this, model = model, lifecycleOwner = viewLifecycleOwner)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
