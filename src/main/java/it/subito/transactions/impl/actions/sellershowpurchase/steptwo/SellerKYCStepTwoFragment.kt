/*
 * Shows step two of the seller KYC flow as a Compose screen inside a Fragment and wires it into
 * the MVI setup. The injected model supplies view state through viewStateSource, which
 * StepTwoContentLambda renders. User intents go out through the local MviViewModel2's LiveData,
 * and MviBinder connects the model to this view. An address update can arrive as a fragment result
 * from a child fragment or as a one-shot value on the navigation back stack entry, and both paths
 * call model.onAddressUpdated.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import app.clicks2.StableMarker
import injection.FragmentInjector
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import app.ui3.lazyNone

internal class SellerKYCStepTwoFragment : Fragment(),
    MviView2<SellerKYCStepTwoViewState, SellerKYCStepTwoEvent, SellerKYCStepTwoViewIntent> {

    @Inject
    lateinit var model: SellerKYCStepTwoModel

    @Inject
    lateinit var analyticsTracker: StableMarker

    private val viewModel: MviViewModel2<SellerKYCStepTwoViewState, SellerKYCStepTwoEvent, SellerKYCStepTwoViewIntent> =
        MviViewModel2()

    // Observer for the address result set on the current back stack entry
    private val eventObserver by lazyNone {
        Observer<OneShotValue<String>> { event ->
            event.getValue()
                ?.let { model.onAddressUpdated() }
        }
    }

    override val sideEffectObserver: Observer<OneShotValue<SellerKYCStepTwoEvent>> = SideEffectObserver(this)

    override val viewStateObserver: Observer<SellerKYCStepTwoViewState> get() = viewModel.viewStateObserver

    override val viewIntentLiveData get() = viewModel.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit model and tracker are set before
        // any later lifecycle code reads them; reading them earlier throws
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            val scaffoldState = rememberScaffoldState()
            // The state stays null until the model emits, so nothing is drawn before the first
            // view state.
            val uiState by model.viewStateSource.observeAsState()

            uiState?.let {
                CorporateTheme {
                    StepTwoContentLambda(this@SellerKYCStepTwoFragment, it, scaffoldState).invoke(currentComposer, 0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding uses viewLifecycleOwner, so the observations end when the view is destroyed even
        // if the fragment itself survives on the back stack.
        MviBinder.bind(this, model, viewLifecycleOwner)
        model.onViewCreated()

            // The listener is tied to this fragment's lifecycle, and the result bundle is
            // discarded.
            childFragmentManager
                .setFragmentResultListener(
                    "OnAddressUpdated",
                    this
                ) { _, _ ->
                    model.onAddressUpdated()
                }

        // If there is no current back stack entry, the safe calls skip this observation without
        // any error.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<OneShotValue<String>>("KEY_UPDATED_USER_ADDRESS")
            ?.observe(viewLifecycleOwner, eventObserver)
    }

    override fun dispatchViewIntent(viewIntent: SellerKYCStepTwoViewIntent) {
        viewModel.dispatchViewIntent(viewIntent)
    }
}
