/*
 * Shows a dialog where the user edits a public name, wired as an MVI loop. Typing and button
 * clicks become view intents that are dispatched through viewDelegate. The injected
 * UserPublicNameViewModel is bound to the view lifecycle, and its view states and one-shot side
 * effects come back through the two observers into renderState and handleEvent. A CloseDialog
 * effect is the only path in this class that dismisses the dialog, and it reports the final name
 * to the close listener.
 */
package it.subito.userdata.impl.publicname

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.common.ui.utils.textChanges
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.thread.api.DispatcherProvider
import it.subito.userdata.impl.R
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import databinding.DialogUserPublicNameBinding
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.bind
import publicnamedialog.UserNameDialogHost
import app.ui3.hideKeyboard
import app.ui3.setVisibleOrInvisible
import app.ui3.showKeyboard
import androidx.lifecycle.LiveData

internal class UserPublicNameDialogFragment :
    DialogFragment(),
    MviScreen,
    UserNameDialogHost,
    MviView<UserPublicNameDialogViewState, UserPublicNameDialogSideEffect, UserPublicNameDialogViewIntent> {

    /**
     * Intents dispatched by this view go into this delegate, and its viewIntentLiveData is exposed
     * as the view's intent stream.
     */
    private val viewDelegate =
        MviViewModel2<UserPublicNameDialogViewState, UserPublicNameDialogSideEffect, UserPublicNameDialogViewIntent>()

    @Inject
    lateinit var model: UserPublicNameViewModel

    @Inject
    lateinit var snackbarProxy: SnackbarFactory

    @Inject
    lateinit var coroutineContextProvider: DispatcherProvider

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * a NullPointerException, so renderState and handleEvent must only run while the view exists.
     */
    private var _binding: DialogUserPublicNameBinding? = null
    private val binding: DialogUserPublicNameBinding
        get() = _binding!!
    /**
     * Optional; when it is null, a CloseDialog still hides the keyboard and dismisses, but nobody
     * receives the name.
     */
    private var listener: UserNameDialogHost.UserNameDialogCloseListener? = null

    override val viewStateObserver = Observer<UserPublicNameDialogViewState> { renderState(it) }

    override val sideEffectObserver = Observer<OneShotValue<UserPublicNameDialogSideEffect>> { handleEvent(it) }

    init {
        // Back press and outside touches do not dismiss the dialog, so it closes only through the
        // CloseDialog side effect.
        isCancelable = false
    }

    override fun dispatchViewIntent(viewIntent: UserPublicNameDialogViewIntent) {
        viewDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: LiveData<OneShotValue<UserPublicNameDialogViewIntent>>
        get() = viewDelegate.viewIntentLiveData

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "public-name-dialog")
    }

    override fun setCloseListener(listener: UserNameDialogHost.UserNameDialogCloseListener?) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model, snackbarProxy and
        // coroutineContextProvider are set before any later callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(R.drawable.shape_round_corners)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val layout = DialogUserPublicNameBinding.inflate(inflater, container).also {
            _binding = it
        }

        return layout.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // Done after super.onStart has shown the dialog, making it full width with a height
            // that wraps the content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Debouncing by 300 ms means quickly typing "Anna" dispatches a single NameChanged("Anna")
        // after the pause. Null text is sent as "". Collection is cancelled when the view
        // lifecycle ends.
        binding.textFieldName.textChanges()
            .debounce(300L)
            .onEach { dispatchViewIntent(UserPublicNameDialogViewIntent.NameChanged(it?.toString().orEmpty())) }
            .flowOn(coroutineContextProvider.mainDispatcher)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.secondaryButton.setOnClickListener {
            dispatchViewIntent(UserPublicNameDialogViewIntent.OnCancelClick)
        }

        binding.primaryButton.setOnClickListener {
            dispatchViewIntent(UserPublicNameDialogViewIntent.OnSaveClick)
        }
        bind(model, viewLifecycleOwner)

        // Focuses the field and opens the keyboard; this is skipped if the fragment has no
        // context.
        binding.textFieldName.requestFocus()
        context?.let {
            it.showKeyboard(binding.root)
        }
    }

    private fun renderState(viewState: UserPublicNameDialogViewState) {
        with(binding) {
            // While loading, the progress bar replaces the name field.
            loadingProgressBar.setVisibleOrInvisible(viewState.loading, false)
            fieldLayoutName.setVisibleOrInvisible(!viewState.loading, false)

            val name = viewState.name
            // Setting the text again would emit through textChanges and dispatch another
            // NameChanged, and it would move the cursor, so the text is only written when it
            // differs.
            if (name.value != binding.textFieldName.text.toString()) {
                binding.textFieldName.setText(name.value)
            }
            // When errorResId is null, the error is hidden but its previous text is left in place.
            binding.fieldLayoutName.setErrorVisible(name.errorResId != null)
            name.errorResId?.let(binding.fieldLayoutName.errorView::setText)
        }
    }

    private fun handleEvent(event: OneShotValue<UserPublicNameDialogSideEffect>) {
        // consume yields null for an already handled value, and that case does nothing.
        when (val side = event.consume()) {
            UserPublicNameDialogSideEffect.Cancelled -> {
                // A Cancelled effect only shows a generic error snackbar, and the dialog stays
                // open.
                snackbarProxy.makeSnackbar(
                    binding.root,
                    R.string.error_occurred,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            is UserPublicNameDialogSideEffect.CloseDialog -> {
                // The keyboard is hidden while binding.root still exists, then the listener gets
                // the name, and dismiss comes last.
                context?.let {
                    it.hideKeyboard(binding.root)
                }
                listener?.onDialogClosed(side.name)
                dismiss()
            }
            null -> Unit
        }
    }
}
