/*
 * Hosts a Compose screen driven by an MVI model. After injection, onViewCreated binds the fragment
 * to the injected GalroDexModel for the view's lifecycle, then renders GalroDexComposable inside
 * CorporateTheme from the model's observed view state. User intents pass through
 * dispatchViewIntent into a local MviViewModel2, which exposes them as viewIntentLiveData.
 * SideEffectObserver carries out the model's one-shot effects.
 */
package it.subito.transactions.impl.actions.galrodex

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentGalroDexBinding
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import ui.GalroDexModel
import ui.GalroDexViewState
import it.subito.common.ui.viewBinding

internal class GalroDexFragment :
    Fragment(R.layout.fragment_seller_request_error),
    MviView<GalroDexViewState, GalroDexEffect, GalroDexViewIntent>,
    MviView2<GalroDexViewState, GalroDexEffect, GalroDexViewIntent> {

    /**
     * Set in onAttach, so it must not be read before the fragment is attached.
     */
    @field:Inject
    lateinit var model: GalroDexModel

    /**
     * Backs both view contracts: intent dispatch, the view state observer and the intent LiveData
     * all delegate to this one instance.
     */
    private val intentHandler =
        MviViewModel2<GalroDexViewState, GalroDexEffect, GalroDexViewIntent>()

    private val binding by viewBinding(FragmentGalroDexBinding::bind)

    override val sideEffectObserver = SideEffectObserver(this)

    override fun dispatchViewIntent(viewIntent: GalroDexViewIntent) {
        intentHandler.dispatchViewIntent(viewIntent)
    }

    override val viewStateObserver: Observer<GalroDexViewState> get() = intentHandler.viewStateObserver

    override val viewIntentLiveData get() = intentHandler.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the model is set before any view setup uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner rather than the fragment, so its observers end with the view
        // and are not stacked up when the view is recreated.
        MviBinder.bind(this, model, viewLifecycleOwner)

        binding.composeView.setContent {
            // Until the source emits, the composable gets a placeholder state whose request id is
            // null.
            val state = model.viewStateSource.observeAsState(
                GalroDexViewState(null),
            )

            CorporateTheme {
                GalroDexComposable(this@GalroDexFragment, state).invoke(currentComposer, 0)
            }
        }
    }
}
