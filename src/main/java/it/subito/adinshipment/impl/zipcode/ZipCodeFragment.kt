/*
 * Runs a zip code search screen. Typed text becomes intents for the injected model, and each
 * rendered state switches between a loading placeholder, a suggestion list and an empty-state
 * text. A picked zip code is written to the previous navigation entry's saved state under
 * "RESULT_KEY" before navigating up. Closing through back or the toolbar writes null under the
 * same key, so the caller can tell a dismissal from a selection. Views are wired and the model is
 * bound in onViewCreated, with the view lifecycle owner.
 */
package it.subito.adinshipment.impl.zipcode

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import decorations.SpacingItemDecoration
import dimensions.ScreenDimensions
import errors.ErrorMessages
import events.ConsumableEvent
import injection.FragmentInjector
import it.subito.adinshipment.impl.R
import it.subito.adinshipment.impl.databinding.ZipCodeFragmentBinding
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.fragmentViewBinding
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.presentation.api.bindViewToModel
import javax.inject.Inject
import mvi.MviDelegate
import mvi.MviView

internal class ZipCodeFragment : Fragment(R.layout.zip_code_fragment), MviView<AdvCarouselViewState, AdvCarouselView, AdvCarouselEvent> {

    /**
     * Set by FragmentInjector in onAttach and bound to the view lifecycle in onViewCreated, so it
     * must not be read before attach.
     */
    @Inject
    lateinit var model: ZipCodeModel

    @Inject
    lateinit var snackbarProxy: SnackbarProxy<Snackbar>

    private val mviDelegate = MviDelegate<AdvCarouselViewState, AdvCarouselView, AdvCarouselEvent>(false)

    override val stateLiveData: MutableLiveData<AdvCarouselViewState>
        get() = mviDelegate.stateLiveData

    private val navArgs: ZipCodeFragmentArgs by navArgs()

    private val binding by fragmentViewBinding(ZipCodeFragmentBinding::bind)

    /**
     * Lazy, so one adapter is built per fragment instance and reused if the view is recreated; its
     * click listener holds this fragment.
     */
    private val adapter by lazy { AutocompleteView(SuggestionClickListener(this)) }

    // Leaves the screen without a selected zip code
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Null is written explicitly so that any value left under the key is replaced and the
            // caller sees no selection.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "RESULT_KEY", null
            )
            findNavController().navigateUp()
        }
    }

    override val viewStateObserver: Observer<AdvCarouselViewState> = Observer { viewState ->
        renderViewState(this, viewState)
    }

    override val sideEffectObserver: Observer<ConsumableEvent<AdvCarouselView>> = Observer { sideEffect ->
        handleSideEffect(this, sideEffect)
    }

    fun dispatchIntent(viewIntent: AdvCarouselEvent) {
        mviDelegate.dispatch(viewIntent)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before later
        // lifecycle steps use them; reading them earlier throws
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.suggestionsList.adapter = adapter
        binding.suggestionsList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false,
        )

        binding.suggestionsList.addItemDecoration(
            SpacingItemDecoration(
                true,
                ScreenDimensions.from(binding.suggestionsList.resources).spacing,
                0,
                8,
            )
        )

        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed and is not added twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.setNavigationOnClickListener {
            // The close icon reuses the back path, so both exits produce the same null result.
            backPressedCallback.handleOnBackPressed()
        }

        binding.zipCodeField.editText.hint = getString(R.string.search_by_zip_code_hint)
        binding.zipCodeField.editText.setSelection(0)
        binding.zipCodeField.editText.run {
            // The keyboard is requested only if the field actually took focus; SHOW_IMPLICIT marks
            // the request as not user-initiated.
            if (requestFocus()) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        bindViewToModel(model, viewLifecycleOwner)

        // Prefilled before the text watcher is attached, so the initial zip code does not dispatch
        // a TextChanged intent.
        navArgs.initialZipCode?.let { binding.zipCodeField.setZipCode(it.zipCode) }

        binding.zipCodeField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input such as "  " counts as blank and sends Cleared instead of
                // TextChanged.
                if (s.isNullOrBlank()) dispatchIntent(AdvCarouselEvent.Cleared)
                else {
                    dispatchIntent(AdvCarouselEvent.TextChanged(s.toString()))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no op */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* no op */
            }
        })
    }

    companion object {
        /**
         * Exactly one of the three views shows: while loading only the placeholder; otherwise the
         * list if there are suggestions (say 3), or the empty text if there are 0.
         */
        fun renderViewState(_this: ZipCodeFragment, viewState: AdvCarouselViewState) {
            _this.binding.zipCodePlaceHolder.zipCodePlaceHolderView.setVisible(viewState.isLoading, false)
            _this.binding.suggestionsList.setVisible(
                !viewState.isLoading && viewState.suggestions.isNotEmpty(),
                false,
            )
            _this.binding.emptyStateText.setVisible(
                !viewState.isLoading && viewState.suggestions.isEmpty(),
                false,
            )
            _this.binding.suggestionsList.run {
                // A height of 0 lets the constraints size the list
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // For example, loading or 0 suggestions gives WRAP_CONTENT, while 3 loaded
                    // suggestions give 0 so the constraints set the height.
                    height = if (viewState.isLoading || viewState.suggestions.isEmpty())
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        0
                }
            }
            // The list is submitted in every state, including while loading, so the adapter always
            // matches the latest state.
            _this.adapter.submitList(viewState.suggestions)
        }

        fun handleSideEffect(_this: ZipCodeFragment, sideEffect: ConsumableEvent<AdvCarouselView>) {
            val type = sideEffect.content
            // Only a selected zip code and a Snackbar-type error act; every other effect or error
            // kind does nothing.
            when (type) {
                is AdvCarouselView.ZipCodeSelected -> {
                    val result = type.zipCode
                    // Uses the same key as the back path, so the caller reads either the chosen
                    // zip code or null.
                    _this.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "RESULT_KEY", result
                    )
                    _this.findNavController().navigateUp()
                }

                is AdvCarouselView.ErrorEffect -> when (type.error) {
                    is ErrorMessages.Snackbar -> _this.snackbarProxy.make(
                        _this.binding.suggestionLayout,
                        2132018260,
                        Snackbar.LENGTH_SHORT,
                    ).show()

                    else -> Unit
                }

                else -> Unit
            }
        }
    }

}
