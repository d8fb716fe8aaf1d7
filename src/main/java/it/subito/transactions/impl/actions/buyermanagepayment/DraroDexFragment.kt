/*
 * Shows a buyer dispute-help screen as Compose content inside a fragment layout and connects it to
 * an injected DraroDexContract model. User actions go out as DraroDexViewIntent values through
 * mviDelegate, and the model answers with view states that the Compose block renders. The model's
 * one-shot BuyerManagePaymentAction side effects are carried out by SideEffectObserver, which
 * reads this fragment's tabsLauncher, context, activity and nav controller. Injection in onAttach
 * must come before onViewCreated, which binds and reads model.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import it.subito.common.ui.viewBinding
import app.campaigns.UrlLauncher
import app.disputes.DraroDexContract
import app.disputes.DraroDexViewState
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentDraroDexBinding
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

class DraroDexFragment : Fragment(R.layout.fragment_buyer_dispute), MviView2<DraroDexViewState, BuyerManagePaymentAction, DraroDexViewIntent> {

    @Inject
    lateinit var model: DraroDexContract

    @Inject
    lateinit var tabsLauncher: UrlLauncher

    private val mviDelegate = MviViewModel2<DraroDexViewState, BuyerManagePaymentAction, DraroDexViewIntent>()

    private val binding by viewBinding(FragmentDraroDexBinding::bind)

    /**
     * Enabled from creation, so while the view is at least started every system back press skips
     * the default handling and becomes an intent.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back press sends its own intent, which the model turns into navigating back.
            dispatchViewIntent(
                DraroDexViewIntent.SystemBackButtonClick
            )
        }
    }

    override val viewStateObserver: Observer<DraroDexViewState>
        get() = mviDelegate.viewStateObserver

    override val sideEffectObserver: Observer<OneShotValue<BuyerManagePaymentAction>> = SideEffectObserver(this)

    override fun onAttach(context: Context) {
        // Runs before super.onAttach and so before onViewCreated; model and tabsLauncher are
        // lateinit and would throw UninitializedPropertyAccessException if read before this.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MviBinder.bind(this, model, viewLifecycleOwner)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed, and a
        // recreated view adds it again without leaving duplicates.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.compose.setContent {
            val viewState = model.viewStateSource.observeAsState()
            // observeAsState gives null until the state source holds a value, and nothing is drawn
            // until then.
            viewState.value?.let { state ->
                CorporateTheme {
                    DraroDexContent(this@DraroDexFragment, state).invoke(currentComposer, 0)
                }
            }
        }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<DraroDexViewIntent>>
        get() = mviDelegate.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: DraroDexViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }
}
