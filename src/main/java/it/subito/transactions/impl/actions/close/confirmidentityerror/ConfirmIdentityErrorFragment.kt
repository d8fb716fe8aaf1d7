/*
 * Shows the confirm-identity-error Compose screen and finishes the hosting activity when a Close
 * side effect arrives. The two on-screen buttons send their view intents straight to the injected
 * model through rememberInputAction. System back instead goes through dispatchViewIntent and the
 * local modelDelegate, sending the same intent as the toolbar button. MviBinder links fragment and
 * model once the view exists, and back handling is registered only for the view's lifetime. The
 * model must be injected in onAttach before onCreateView reads it.
 */
package it.subito.transactions.impl.actions.close.confirmidentityerror

import app.compose.actions.rememberInputAction
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import torveto.ui.ConfirmIdentityErrorScaffold
import app.event.OneShotValue
import injection.FragmentInjector
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import observers.ConfirmIdentityErrorModel
import observers.ConfirmIdentityErrorState
import app.ui.theme.CorporateTheme

internal class ConfirmIdentityErrorFragment :
    Fragment(),
    MviView2<ConfirmIdentityErrorState, ConfirmIdentityErrorAction, ConfirmIdentityErrorViewIntent> {

    /**
     * Set by FragmentInjector in onAttach; reading it earlier, for example in a constructor,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var model: ConfirmIdentityErrorModel

    /**
     * Local delegate that supplies the state observer and intent LiveData this view exposes to
     * MviBinder.
     */
    private val modelDelegate = MviViewModel2<ConfirmIdentityErrorState, ConfirmIdentityErrorAction, ConfirmIdentityErrorViewIntent>()

    /**
     * Enabled from construction, so it intercepts every back press while registered instead of
     * letting the activity pop.
     */
    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back is treated exactly like the toolbar button, so both paths end in the same Close
            // handling.
            dispatchViewIntent(ConfirmIdentityErrorViewIntent.OnToolbarButtonClick)
        }
    }

    private val backPressCallback = BackPressCallback()

    // Close finishes the hosting activity, not only the fragment.
    override val sideEffectObserver: Observer<OneShotValue<ConfirmIdentityErrorAction>> = Observer {
        if (it.consume() is ConfirmIdentityErrorAction.Close) requireActivity().finish()
    }
    /**
     * Delegated rather than rendered here, because the scaffold takes no state and the screen
     * looks the same for every state.
     */
    override val viewStateObserver: Observer<ConfirmIdentityErrorState>
        get() = modelDelegate.viewStateObserver

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ConfirmIdentityErrorViewIntent>>
        get() = modelDelegate.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the model is available to anything the
        // superclass triggers during attach.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        CorporateTheme {
            ConfirmIdentityErrorScaffold(
                modifier = Modifier,
                onButtonClick = rememberInputAction(model, ConfirmIdentityErrorViewIntent.OnButtonClick),
                onToolbarButtonClick = rememberInputAction(model, ConfirmIdentityErrorViewIntent.OnToolbarButtonClick),
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is scoped to viewLifecycleOwner, so it is torn down with the view rather than
        // with the fragment.
        MviBinder.bind(this, model, viewLifecycleOwner)

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // re-creating the view does not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun dispatchViewIntent(viewIntent: ConfirmIdentityErrorViewIntent) {
        modelDelegate.dispatchViewIntent(viewIntent)
    }
}
