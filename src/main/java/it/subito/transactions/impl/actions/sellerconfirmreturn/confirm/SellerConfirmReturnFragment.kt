/*
 * Hosts the seller's return-confirmation screen. Injection fills model on attach, and
 * onViewCreated binds the fragment to that model as an MVI view, then draws Compose content driven
 * by the model's view state. View intents go through mviViewModel, and side effects go to a
 * SideEffectObserver that holds this fragment.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import injection.FragmentInjector
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.binding3.ComposeHostBinding
import it.subito.common.ui.viewBinding
import it.subito.transactions.impl.R
import javax.inject.Inject

class SellerConfirmReturnFragment : Fragment(R.layout.fragment_seller_confirm_return), MviView2<SellerConfirmReturnViewState, SellerConfirmReturnEvent, SellerConfirmReturnViewIntent> {

    /**
     * FragmentInjector sets this in onAttach; being lateinit, it throws if it is read before then.
     */
    @Inject
    lateinit var model: SellerConfirmReturnMviContract

    private val mviViewModel =
        MviViewModel2<SellerConfirmReturnViewState, SellerConfirmReturnEvent, SellerConfirmReturnViewIntent>()

    /**
     * Built eagerly with this fragment so that, when an event arrives, it can reach the activity
     * and nav controller.
     */
    private val sideEffectObserverImpl = SideEffectObserver(this)

    override fun dispatchViewIntent(viewIntent: SellerConfirmReturnViewIntent) =
        mviViewModel.dispatchViewIntent(viewIntent)

    override val sideEffectObserver get() = sideEffectObserverImpl

    override val viewStateObserver get() = mviViewModel.viewStateObserver

    override val viewIntentLiveData get() = mviViewModel.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so model is set before onViewCreated uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    private val binding by viewBinding(ComposeHostBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs the injected model and is tied to the view lifecycle rather than to the
        // fragment's.
        MviBinder.bind(this, model, viewLifecycleOwner)

        with(binding) {
            composeView.setContent {
                val scaffoldState = rememberScaffoldState()
                // Despite its name, this is the fragment itself, handed to the content composable.
                val repository = this@SellerConfirmReturnFragment

                // Until the model emits, the screen renders as not in error.
                val uiState by repository.model.viewStateSource
                    .observeAsState(SellerConfirmReturnViewState(false))

                val snackBarError = stringResource(R.string.generic_error)

                // Restarts whenever isError changes and cancels the previous run, but shows the
                // snackbar only when the flag turns true.
                LaunchedEffect(uiState.isError) {
                    if (uiState.isError) {
                        scaffoldState.snackbarHostState.showSnackbar(
                            snackBarError,
                            duration = SnackbarDuration.Short
                        )
                    }
                }

                app.ui.theme.CorporateTheme {
                    ConfirmReturnContent(repository, scaffoldState).invoke(currentComposer, 0)
                }
            }
        }
    }
}
