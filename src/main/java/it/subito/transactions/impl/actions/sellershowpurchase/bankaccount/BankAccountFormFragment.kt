/*
 * Hosts the bank account form as Compose content drawn from the injected model's view state. After
 * the view is created, MviBinder links this fragment and the model under the view lifecycle. User
 * intents flow through the local stateHolder to the model, and the model's one-shot actions come
 * back through sideEffectObserver. Cancel finishes the activity, and Submit shows a copy
 * confirmation anchored to the view.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.impl.R
import javax.inject.Inject
import app.messages.MessageDisplay
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

class BankAccountFormFragment : Fragment(),
    MviView<BankAccountFormViewState, BankAccountFormAction, BankAccountFormViewIntent>,
    MviView2<BankAccountFormViewState, BankAccountFormAction, BankAccountFormViewIntent> {

    @Inject
    lateinit var model: BankAccountFormViewModel

    @Inject
    lateinit var clipboard: MessageDisplay

    /**
     * Local holder of the intent stream and state observer that this fragment exposes to
     * MviBinder, and dispatchViewIntent pushes intents into it.
     */
    private val stateHolder = MviViewModel2<BankAccountFormViewState, BankAccountFormAction, BankAccountFormViewIntent>()
    /**
     * The ?.let skips any effect for which getContentIfNotHandled returns null, and actions other
     * than Cancel and Submit are ignored here.
     */
    override val sideEffectObserver = Observer<OneShotValue<BankAccountFormAction>> { effect ->
        effect.getContentIfNotHandled()?.let { action ->
            when (action) {
                is BankAccountFormAction.Cancel -> requireActivity().finish()
                is BankAccountFormAction.Submit -> {
                    // The model sends Submit after a bank row click has copied its BIC.
                    // The confirmation is shown by resource id: showMessage would copy it over the BIC.
                    clipboard.showMessageAt(view, R.string.copied_to_clipboard)
                }
                else -> Unit
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit model and clipboard are set before
        // onCreateView reads them; reading them earlier would throw.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        // observeAsState yields null until the state source emits, so nothing is drawn until the
        // model has a state.
        model.viewStateSource.observeAsState().value?.let { state ->
            CorporateTheme {
                BankAccountFormFragmentContentLambda(this@BankAccountFormFragment, state).invoke(currentComposer, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding uses viewLifecycleOwner so that observation ends with the view rather than with
        // the fragment.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    override fun dispatchViewIntent(viewIntent: BankAccountFormViewIntent) {
        stateHolder.dispatchViewIntent(viewIntent)
    }

    /**
     * Both members delegate to stateHolder, so the binder sees the same streams that
     * dispatchViewIntent feeds.
     */
    override val viewIntentLiveData get() = stateHolder.viewIntentLiveData
    override val viewStateObserver get() = stateHolder.viewStateObserver
}
