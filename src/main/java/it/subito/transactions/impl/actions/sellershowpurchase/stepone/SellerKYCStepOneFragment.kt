/*
 * Hosts the first seller KYC step as a Compose screen wired into an MVI loop. The injected model
 * supplies view state, the delegate dispatches intents, and effects go to
 * SellerKYCStepOneEventObserver. Results from the payout user form and the transfer method pages
 * come back through the current back stack entry's saved state, and are turned into refresh
 * intents. Injection must happen in onAttach, before the view is built or bound.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.clicks2.StableMarker
import app.campaigns.UrlLauncher
import com.hyperwallet.android.model.transfermethod.TransferMethod
import app.event.OneShotValue
import app.ui3.lazyNone
import injection.FragmentInjector
import it.subito.transactions.api.common.payment.PayoutUser
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewDelegate
import app.ui.theme.CorporateTheme

class SellerKYCStepOneFragment :
    Fragment(),
    MviScreen,
    MviView<SellerKYCStepOneViewState, SellerKYCStepOneEffect, SellerKYCStepOneViewIntent> by MviViewDelegate() {

    @Inject
    lateinit var model: SellerKYCStepOneView

    @Inject
    lateinit var tabsLauncher: UrlLauncher

    @Inject
    lateinit var trxBottomSheetDialogFragmentFactory: StableMarker

    // Results handed back by the payout user form and the transfer method pages
    private val onUserFormSavedResultListener by lazyNone {
        Observer<PayoutUser> { user -> dispatchViewIntent(SellerKYCStepOneViewIntent.RefreshPayoutUser(user)) }
    }
    private val onTransferMethodSavedResultListener by lazyNone {
        Observer<TransferMethod> { method -> dispatchViewIntent(SellerKYCStepOneViewIntent.RefreshTransferMethod(method)) }
    }
    /**
     * Created with the fragment itself, before injection; it reads the injected fields only later,
     * when effects arrive.
     */
    override val sideEffectObserver: Observer<OneShotValue<SellerKYCStepOneEffect>> = SellerKYCStepOneEventObserver(this)

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so that model, tabsLauncher and the factory are set
        // before any later lifecycle step reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        val scrollState = rememberScrollState()
        val scaffoldState = rememberScaffoldState()
        // Nothing is drawn until the view state source holds a non-null value.
        model.viewStateSource.observeAsState().value?.let {
            CorporateTheme {
                StepOneContentLambda(this@SellerKYCStepOneFragment, it, scrollState, scaffoldState).invoke(currentComposer, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MviBinder.bind(this, model, viewLifecycleOwner)

        // These keys must match the ones the other pages write. A LiveData hands its current value
        // to a new observer, so a result that is still stored is dispatched again each time the
        // view is recreated.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<TransferMethod>("selected_transfer_method")
                .observe(viewLifecycleOwner, onTransferMethodSavedResultListener)
        }

        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<PayoutUser>("payout_user").observe(viewLifecycleOwner, onUserFormSavedResultListener)
        }
    }
}
