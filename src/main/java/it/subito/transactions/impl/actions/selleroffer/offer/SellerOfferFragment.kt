/*
 * Hosts the seller-offer screen as a Compose fragment and connects it to its injected model
 * through an MVI delegate. UI intents and system back presses go through dispatchViewIntent into
 * the delegate's intent LiveData, which MviBinder wires to the model in onViewCreated. Compose
 * reads the model's view state through observeAsState, and side effects come back through
 * sideEffectObserver. Injection in onAttach has to happen before anything reads model.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import injection.FragmentInjector
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

class SellerOfferFragment : Fragment(),
    MviView2<ElreVikState, SellerOfferEffect, ElreVikIntent> {

    @Inject
    lateinit var model: SellerOfferPresenter

    private val mviDelegate = MviViewModel2<ElreVikState, SellerOfferEffect, ElreVikIntent>()

    /**
     * Created enabled, and turns each back press into the same intent as the toolbar button, so
     * the model decides whether to close the screen.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(ElreVikIntent.OnToolbarButtonClick)
        }
    }

    /**
     * Each one-shot value is consumed here. Only the navigate-back effect acts, finishing the host
     * activity; any other result, including null, is ignored.
     */
    override val sideEffectObserver: Observer<OneShotValue<SellerOfferEffect>> = Observer { oneShot ->
        when (oneShot.consume()) {
            SellerOfferEffect.SellerOfferNavigateBack.instance -> requireActivity().finish()
            else -> Unit
        }
    }

    override val viewStateObserver: Observer<ElreVikState>
        get() = mviDelegate.viewStateObserver

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ElreVikIntent>>
        get() = mviDelegate.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: ElreVikIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so model is set before later lifecycle callbacks such as
        // onCreateView and onViewCreated use it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            // Until the model's source emits, the composable sees a default ElreVikState.
            val state = model.viewStateSource.observeAsState(
                initial = ElreVikState()
            )

            CorporateTheme {
                SellerOfferContentComposable(this@SellerOfferFragment, state).invoke(currentComposer, 0)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds this view to the model for the view's lifecycle; the intents dispatched above
        // reach handleIntent only through this binding.
        MviBinder.bind(this, model, viewLifecycleOwner)
        // Added with viewLifecycleOwner, so the callback is removed together with the fragment's
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }
}
