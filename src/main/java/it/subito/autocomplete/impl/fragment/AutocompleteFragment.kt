/*
 * Runs the place-search screen: it turns typed text, taps on results, taps on the location label
 * and permission results into view intents, and reacts to the view states and one-shot side
 * effects that come back. Dependencies are injected in onAttach. onViewCreated then wires the
 * search field, the results list and both permission launchers, and finally binds everything to
 * the injected model for the view's lifecycle. render shows the current address and the
 * predictions. handleSideEffect asks for permission, opens settings, shows an error snackbar, or
 * sets the activity result and finishes the activity.
 */
package it.subito.autocomplete.impl.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.OneShotValue
import app.ui3.argumentLazyOrNull
import app.ui3.lazyNone
import app.ui3.setVisibleOrGone
import injection.FragmentInjector
import it.subito.autocomplete.api.domain.AccessFineLocationState
import it.subito.autocomplete.impl.R
import it.subito.autocomplete.impl.databinding.FragmentAutocompleteBinding
import it.subito.autocomplete.impl.launcher.SettingsResultLauncherImpl
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.common.ui.utils.textChanges
import it.subito.night.impl.NightModeProviderImpl
import it.subito.thread.api.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mvi.MviScreen
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.bindMvi
import app.permission.LocationPermissionRequester
import autocomplete.ui.ResultsAdapter
import ui.navigateBack
import it.subito.common.ui.viewBinding

/**
 * MviView2 members that this class does not override are forwarded to a fresh MviViewModel2
 * instance, so the fragment itself only supplies the two observers.
 */
internal class AutocompleteFragment :
    Fragment(R.layout.fragment_autocomplete),
    MviScreen,
    MviView2<AutocompleteViewState, AutocompleteSideEffect, AutocompleteViewIntent> by MviViewModel2<AutocompleteViewState, AutocompleteSideEffect, AutocompleteViewIntent>() {

    companion object {
        /**
         * The message view is visible only when the state has a current location, and its text
         * falls back to an empty string. For example, a state with no location and two predictions
         * hides the message and shows two rows. Reading adapter.value here creates the adapter if
         * it does not exist yet.
         */
        fun render(fragment: AutocompleteFragment, state: AutocompleteViewState) {
            fragment.binding.apply {
                messageView.setVisibleOrGone(state.currentLocation != null, false)
                messageView.text = state.currentLocation?.placeAddress ?: ""
            }
            fragment.adapter.value.submitList(state.predictions)
        }

        /**
         * consume() yields the effect only the first time, so if the same OneShotValue is observed
         * again it returns null and nothing runs.
         */
        fun handleSideEffect(fragment: AutocompleteFragment, oneShotValue: OneShotValue<AutocompleteSideEffect>) {
            oneShotValue.consume()?.also { sideEffect ->
                with(fragment) {
                    when (sideEffect) {
                        AutocompleteSideEffect.RequestPermission -> permissionLauncher.launch()
                        AutocompleteSideEffect.OpenAppSettings -> settingsLauncher.launch()
                        is AutocompleteSideEffect.ShowError -> {
                            val root = binding.root
                            (snackbarProxy.createSnackbar(0, sideEffect.text, root) as NotificationSnackbar).apply {
                                setSize(CactusNotificationView.Size.MEDIUM)
                                setIcon(2131231957)
                                setType(CactusNotificationView.Type.NEGATIVE)
                                show()
                            }
                        }
                        is AutocompleteSideEffect.Close -> {
                            requireActivity().also { activity ->
                                when {
                                    // A cancelled result is set only when both place and source
                                    // are null, as in Close(null, null) emitted for the toolbar
                                    // intent. Any other combination is reported as RESULT_OK, with
                                    // both values put under their result keys.
                                    sideEffect.place == null && sideEffect.source == null -> {
                                        activity.setResult(Activity.RESULT_CANCELED)
                                    }
                                    else -> {
                                        activity.setResult(
                                            Activity.RESULT_OK,
                                            Intent().apply {
                                                putExtra("PLACE_RESULT_KEY", sideEffect.place as Parcelable)
                                                putExtra("SOURCE_RESULT_KEY", sideEffect.source as Parcelable)
                                            }
                                        )
                                    }
                                }
                                // Finishing happens in both branches, after the result is set, so
                                // the caller always receives either OK or CANCELED.
                                activity.finish()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Toolbar navigation clicks reuse the back-press callback by calling its handler directly.
         */
        fun handleBackPress(fragment: AutocompleteFragment) {
            fragment.backPressedCallback.handleOnBackPressed()
        }
    }

    /**
     * This is the model that bindMvi connects to at the end of onViewCreated; it must be injected
     * before then.
     */
    @Inject
    internal lateinit var model: AutocompleteView

    @Inject
    lateinit var nightModeProvider: NightModeProviderImpl

    @Inject
    lateinit var coroutineContextProvider: DispatcherProvider

    @Inject
    lateinit var snackbarProxy: SnackbarProxy

    @Inject
    lateinit var permissionLauncher: LocationPermissionRequester

    /**
     * Registered in onViewCreated with the same result callback as permissionLauncher.
     */
    @Inject
    lateinit var settingsLauncher: SettingsResultLauncherImpl

    /**
     * This is null when the argument is absent; the location row is shown only when the value is
     * exactly true.
     */
    private val enableLocationFeatures by argumentLazyOrNull<Boolean>("EXTRA_ENABLE_LOCATION_FEATURES_KEY")
    /**
     * The search field is filled with this text on view creation, and it may be null.
     */
    private val prefilledAddress by argumentLazyOrNull<String?>("EXTRA_PREFILLED_ADDRESS_KEY")

    private val binding by viewBinding(FragmentAutocompleteBinding::bind)

    /**
     * Created enabled together with the fragment; its handler navigates back from the hosting
     * activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack(requireActivity())
        }
    }

    /**
     * Built on first use, which is in onViewCreated after injection, so nightModeProvider is
     * already set. Tapping a row sends OnResultSelected with that result.
     */
    private val adapter = lazyNone {
        ResultsAdapter(
            nightModeProvider.isNightModeEnabled(),
            { result ->
                dispatchViewIntent(AutocompleteViewIntent.OnResultSelected(result))
            }
        )
    }

    /**
     * Each new view state is drawn through render.
     */
    override val viewStateObserver: Observer<AutocompleteViewState> =
        Observer<AutocompleteViewState> { state ->
            render(this, state)
        }

    /**
     * Each side effect is passed to handleSideEffect, which consumes it at most once.
     */
    override val sideEffectObserver: Observer<OneShotValue<AutocompleteSideEffect>> =
        Observer<OneShotValue<AutocompleteSideEffect>> { oneShotValue ->
            handleSideEffect(this, oneShotValue)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress(this)
        }
        binding.searchView.root.apply {
            hint = getString(R.string.hint_search_text)
            // The prefilled address is set before the text-change flow starts collecting.
            setText(prefilledAddress)

            // Debounced by 300 ms, so typing "roma" quickly sends one OnUserInputChanged("roma")
            // rather than four. The collection is tied to the view lifecycle's scope.
            textChanges()
                .debounce(300L)
                .onEach {
                    dispatchViewIntent(AutocompleteViewIntent.OnUserInputChanged(it.toString()))
                }
                .flowOn(coroutineContextProvider.mainDispatcher)
                .launchIn(this@AutocompleteFragment.viewLifecycleOwner.lifecycleScope)

            // The keyboard is requested only when the field actually gained focus, and
            // SHOW_IMPLICIT makes it a non-forced request.
            if (requestFocus()) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        binding.contentLayout.apply {
            // Hidden when the argument is false or missing; a click sends OnUseLocationLabelClick
            // to the model.
            setVisibleOrGone(enableLocationFeatures == true, false)
            setOnClickListener { dispatchViewIntent(AutocompleteViewIntent.OnUseLocationLabelClick) }
        }
        binding.resultsList.apply {
            adapter = this@AutocompleteFragment.adapter.value
            layoutManager = LinearLayoutManager(this@AutocompleteFragment.requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        // Both launchers report back the resulting location permission state through the same callback.
        val permissionResultCallback = ::onPermissionResult
        // Both launchers are registered against this fragment in onViewCreated, before bindMvi.
        permissionLauncher.register(this, permissionResultCallback)
        settingsLauncher.register(this, permissionResultCallback)
        // Connects the observers and intent dispatch to the injected model, scoped to
        // viewLifecycleOwner.
        bindMvi(this, model, viewLifecycleOwner)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // step or the lazy adapter reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * Every permission outcome, from the request dialog or from settings, is forwarded unchanged;
     * the model acts only on Granted.
     */
    private fun onPermissionResult(state: AccessFineLocationState) {
        dispatchViewIntent(AutocompleteViewIntent.OnPermissionChanged(state))
    }
}
