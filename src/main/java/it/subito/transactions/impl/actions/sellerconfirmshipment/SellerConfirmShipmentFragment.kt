/*
 * Hosts the seller's confirm-shipment screen. Injection supplies the model, then the view is bound
 * to it and a Compose tree renders the content inside a themed Scaffold. The Compose side observes
 * the model's view state and shows a short error snackbar when that state reports an error.
 * One-shot events from the model reach the fragment through a dedicated observer, which finishes
 * the activity on dismissal.
 */
package it.subito.transactions.impl.actions.sellerconfirmshipment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentSellerConfirmShipmentBinding
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import it.subito.common.ui.viewBinding

class SellerConfirmShipmentFragment :
    Fragment(R.layout.fragment_seller_confirm_shipment),
    MviView<SellerConfirmShipmentViewState, SellerConfirmShipmentEvent, SellerConfirmShipmentViewIntent>
    by MviViewModel2(), MviView2<SellerConfirmShipmentViewState, SellerConfirmShipmentEvent, SellerConfirmShipmentViewIntent> {

    lateinit var model: SellerConfirmShipmentMviContract

    private val binding by viewBinding(FragmentSellerConfirmShipmentBinding::bind)

    private val oneShotObserver = SellerConfirmShipmentObserver(this)

    override fun onAttach(context: Context) {
        // Injection runs first so the lateinit model is set before onViewCreated reads it; reading
        // it while unset throws.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding uses viewLifecycleOwner rather than the fragment itself, so it follows this view
        // instance.
        MviBinder.bind(this, model, viewLifecycleOwner)

        binding.composeView.setContent {
            val scaffoldState = rememberScaffoldState()
            // Until the model emits, the Compose tree renders the same state the model starts
            // with.
            val uiState: SellerConfirmShipmentViewState by model.viewStateSource.observeAsState(
                SellerConfirmShipmentViewState(false)
            )
            // This is resolved here because stringResource is composable and cannot be called
            // inside the effect's coroutine.
            val snackBarError = stringResource(R.string.subito_transactions_errorVoid)
            // Shows the error snackbar whenever the view state reports a failure
            LaunchedEffect(key1 = uiState.isError) {
                if (uiState.isError) {
                    // showSnackbar suspends until the snackbar is hidden, and a change of the
                    // effect key cancels it.
                    scaffoldState.snackbarHostState.showSnackbar(
                        snackBarError,
                        duration = SnackbarDuration.Short
                    )
                }
            }
            CorporateTheme {
                Scaffold(scaffoldState = scaffoldState) {
                    ConfirmShipmentContent(this@SellerConfirmShipmentFragment).invoke(currentComposer, 0)
                }
            }
        }
    }

    override val sideEffectObserver: Observer<OneShotValue<SellerConfirmShipmentEvent>> get() = oneShotObserver
}
