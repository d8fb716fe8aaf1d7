/*
 * Hosts the payout-methods screen as a Compose-backed fragment wired into an MVI loop. It is
 * injected on attach and draws whatever state the model's viewStateSource holds inside
 * CorporateTheme. Once the view exists it binds itself to the model. User actions go out as view
 * intents through the MviViewModel2 delegate, and one-shot effects come back through
 * PayoutMethodsStateObserver. Results that later screens on the navigation back stack write under
 * two keys are turned into refresh intents.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import injection.FragmentInjector
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import app.campaigns.UrlLauncher
import javax.inject.Inject

internal class PayoutMethodsFragment :
    Fragment(),
    MviView2<PayoutMethodsViewState, PayoutMethodsEffect, PayoutMethodsViewIntent> {

    @Inject
    lateinit var model: PayoutMethodsModelImpl

    @Inject
    lateinit var tabsLauncher: UrlLauncher

    private val mviDelegate =
        MviViewModel2<PayoutMethodsViewState, PayoutMethodsEffect, PayoutMethodsViewIntent>()

    override val sideEffectObserver: Observer<OneShotValue<PayoutMethodsEffect>> = PayoutMethodsStateObserver(this)

    override val viewStateObserver get() = mviDelegate.viewStateObserver

    /**
     * The value handed back is ignored, so any emission only asks the model to reload through
     * OnMethodUpdated.
     */
    private val selectedMethodObserver = Observer<Any> { result ->
        dispatchViewIntent(PayoutMethodsViewIntent.OnMethodUpdated)
    }

    private val userDataObserver = Observer<Any> { result ->
        dispatchViewIntent(PayoutMethodsViewIntent.OnUserDataUpdated)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that model and tabsLauncher are set before any
        // later lifecycle callback reads these lateinit fields.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // Nothing is drawn until the model has emitted a first state, because observeAsState
        // starts with null.
        model.viewStateSource.observeAsState().value?.let { state ->
            CorporateTheme {
                PayoutMethodsViewLambda(state, this@PayoutMethodsFragment).invoke(currentComposer, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding happens here, after the view exists, so the observers are tied to
        // viewLifecycleOwner and stop when the view is destroyed rather than the fragment.
        MviBinder.bind(this, model, viewLifecycleOwner)

        // Results handed back by the screens opened from here
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any>("selected_transfer_method")
            ?.observe(viewLifecycleOwner, selectedMethodObserver)

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any>("payout_user")
            ?.observe(viewLifecycleOwner, userDataObserver)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<PayoutMethodsViewIntent>> get() = mviDelegate.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: PayoutMethodsViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }
}
