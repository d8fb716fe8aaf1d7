/*
 * Phone-number entry screen wired as an MVI view. User input (the typed number, debounced;
 * confirm, close and prefix clicks; a prefix fragment result) becomes view intents pushed into an
 * MviViewModel2 delegate and exposed as viewIntentLiveData. MviBinder.bind links this view with
 * the injected model for the view's lifecycle. State arrives through viewStateObserver, which
 * redraws loading, validity, error and prefix views, while one-shot effects go to
 * SideEffectObserver.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.common.ui.utils.textChanges
import it.subito.phoneverificationwidget.impl.R
import it.subito.phoneverificationwidget.impl.databinding.InsertNumberFragmentBinding
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListStability
import it.subito.thread.api.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mvi.MviBinder
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui3.setVisibleOrGone
import it.subito.common.ui.viewBinding

internal class InsertNumberFragment :
    Fragment(R.layout.insert_number_fragment),
    MviView2<InsertNumberViewState, InsertNumberEffect, InsertNumberViewIntent> {

    @Inject
    internal lateinit var model: InsertNumberViewModel

    @Inject
    lateinit var coroutineContextProvider: DispatcherProvider

    @Inject
    lateinit var prefixProvider: PrefixesListStability

    /**
     * Valid only between view creation and destruction, so the state observer must not run outside
     * the view lifecycle.
     */
    private val binding by viewBinding(InsertNumberFragmentBinding::bind)

    /**
     * Local delegate that holds the intent LiveData; dispatchViewIntent and viewIntentLiveData
     * both forward to this one instance.
     */
    private val mviDelegate = MviViewModel2<InsertNumberViewState, InsertNumberEffect, InsertNumberViewIntent>()

    override val viewStateObserver: Observer<InsertNumberViewState> = Observer { viewState ->
        with(binding) {
            // Progress and confirm are shown in opposite states, so exactly one is visible at a
            // time.
            progress.setVisibleOrGone(viewState.isLoading, false)
            confirm.setVisibleOrGone(!viewState.isLoading, false)
            confirm.isEnabled = viewState.isPhoneNumberValid
            errorView.setVisibleOrGone(viewState.isPhoneInError, false)

            // Error state turns the number text red; any other state resets it to the normal
            // colour.
            val colorId = when {
                viewState.isPhoneInError -> R.color.text_error
                else -> R.color.black3
            }
            val textColor = ContextCompat.getColor(requireContext(), colorId)
            phoneNumber.setTextColor(textColor)

            // The listener is reassigned on every render, so disabling the prefix clears any
            // listener set by an earlier state.
            if (viewState.prefixEnabled) {
                pickerField.setOnClickListener(PrefixClickListener(this@InsertNumberFragment))
            } else {
                pickerField.setOnClickListener(null)
            }
            pickerField.setText(viewState.prefix)
        }
    }

    /**
     * One-shot wrapper keeps effects from being handled again when the observer re-subscribes.
     */
    override val sideEffectObserver: Observer<OneShotValue<InsertNumberEffect>> =
        SideEffectObserver(this)

    override fun dispatchViewIntent(viewIntent: InsertNumberViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: LiveData<OneShotValue<InsertNumberViewIntent>>
        get() = mviDelegate.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected fields exist before any later callback
        // uses them.
        FragmentInjector.inject(this)
        // Registered at attach time so a prefix result from the picker is received under
        // "REQUEST_KEY" once this fragment is started again.
        setFragmentResultListener("REQUEST_KEY", PrefixResultListener(this))
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationIcon(R.drawable.selector_close)
            toolbar.setNavigationOnClickListener(CloseClickListener(this@InsertNumberFragment))

            // Emits only after 300 ms without typing, so typing "333" quickly sends one
            // PhoneNumberChanged with "333"; collection stops when the view lifecycle ends.
            phoneNumber.textChanges()
                .debounce(300)
                .onEach { dispatchViewIntent(InsertNumberViewIntent.PhoneNumberChanged(it.toString())) }
                .flowOn(coroutineContextProvider.mainDispatcher)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            confirm.setOnClickListener(ConfirmClickListener(this@InsertNumberFragment))
        }
        // Bound last, after all views and listeners exist, because rendering state reads the
        // binding.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }
}
