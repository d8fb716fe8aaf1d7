/*
 * Hosts the dispute-request screen as a Compose view inside a fragment and connects it to an
 * injected model through an MviViewModel2 store. Intents dispatched by the UI pass through the
 * store's viewIntentLiveData, and side effects come back through SideEffectObserver. MviBinder
 * links the fragment, the model and the view lifecycle in onViewCreated. The composable content
 * reads the model's viewStateSource and shows a snackbar while the error flag is set.
 */
package it.subito.transactions.impl.actions.close.request

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentTorveToRequestBinding
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import it.subito.common.ui.viewBinding

class TorveToRequestFragment :
    Fragment(R.layout.fragment_close_dispute_request),
    MviView2<TorveToRequestViewState, TorveToRequestState, TorveToRequestViewIntent> {

    private val store = MviViewModel2<TorveToRequestViewState, TorveToRequestState, TorveToRequestViewIntent>()
    override val viewStateObserver: Observer<TorveToRequestViewState>
        get() = store.viewStateObserver

    private val binding by viewBinding(FragmentTorveToRequestBinding::bind)

    @Inject
    lateinit var model: TorveToRequestContract

    override fun dispatchViewIntent(viewIntent: TorveToRequestViewIntent) {
        store.dispatchViewIntent(viewIntent)
    }

    override val sideEffectObserver: Observer<OneShotValue<TorveToRequestState>> =
        SideEffectObserver(fragment = this)

    override val viewIntentLiveData: MutableLiveData<OneShotValue<TorveToRequestViewIntent>>
        get() = store.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Injection runs in onAttach so `model` is set before onViewCreated binds it and reads its
        // state.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding uses viewLifecycleOwner, so observation stops when the view is destroyed, even
        // if the fragment instance stays.
        MviBinder.bind(this@TorveToRequestFragment, model, viewLifecycleOwner)
        // A null bundle means the fragment is not being restored from saved state, so recreating
        // it, for example after a rotation, does not track a second screen view.
        if (savedInstanceState == null) model.trackScreenView()

        binding.composeView.setContent {

            val scaffoldState: ScaffoldState = rememberScaffoldState()
            val fragment = this@TorveToRequestFragment
            // The default TorveToRequestViewState is shown until the LiveData delivers its first
            // value.
            val uiStateSource = model.viewStateSource.observeAsState(TorveToRequestViewState())
            val uiState by uiStateSource
            // stringResource is composable, so the text is resolved here rather than inside the
            // LaunchedEffect coroutine.
            val snackbarMessage = stringResource(id = R.string.str_something_went_wrong)
            // Keyed on isError, the effect restarts only when the flag changes, so a second
            // failure while it is already true shows no new snackbar.
            LaunchedEffect(uiState.isError) {
                if (uiState.isError) {
                    scaffoldState.snackbarHostState.showSnackbar(
                        snackbarMessage,
                        duration = SnackbarDuration.Short
                    )
                }
            }
            CorporateTheme {
                // The State holder itself is passed along, so the content reads each new view
                // state on its own.
                TorveToRequestContent(fragment, scaffoldState, uiStateSource).invoke(currentComposer, 0)
            }
        }
    }
}
