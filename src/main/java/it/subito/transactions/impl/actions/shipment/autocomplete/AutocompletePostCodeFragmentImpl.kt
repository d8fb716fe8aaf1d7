/*
 * Shows a post code picker as a Compose bottom sheet and relays the user's actions to an injected
 * model. The model is injected in onAttach and bound to the view lifecycle in onViewCreated.
 * BottomSheet then draws the model's state and turns typing, clearing and item taps into view
 * intents. The model sends back one effect, ApplySelection, which goes to the parent as a fragment
 * result and closes the sheet.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete

import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.transactions.impl.actions.shipment.autocomplete.composable.AutocompletePostCodeBottomSheet
import app.mvi.MviBinder
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

/**
 * Bottom sheet for picking a post code, backed by [AutocompletePostCodeViewModel].
 */
internal class AutocompletePostCodeFragmentImpl : HybridCactusBottomSheet(), MviView2<AutocompletePostCodeViewState, AutocompleteEffect, AutocompletePostCodeViewIntent> {

    /**
     * Set by FragmentInjector in onAttach; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: AutocompletePostCodeViewModel

    /**
     * Every intent this view dispatches passes through this store, and its intent stream and state
     * observer back the MviView2 members below.
     */
    private val store =
        MviViewModel2<AutocompletePostCodeViewState, AutocompleteEffect, AutocompletePostCodeViewIntent>()

    /** The picked town goes to the address screen under "onCitySelection", then the sheet closes. */
    override val sideEffectObserver: Observer<OneShotValue<AutocompleteEffect>> = Observer { oneShot ->
        when (val effect = oneShot.consume() ?: return@Observer) {
            is AutocompleteEffect.ApplySelection -> {
                setFragmentResult("onCitySelection", bundleOf("selectedCity" to effect.city, "selectedProvince" to effect.province))
                // dismissAllowingStateLoss does not throw if the effect arrives after the host's
                // state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun dispatchViewIntent(viewIntent: AutocompletePostCodeViewIntent) {
        store.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<AutocompletePostCodeViewIntent>> get() = store.viewIntentLiveData

    override val viewStateObserver: Observer<AutocompletePostCodeViewState> get() = store.viewStateObserver

    @Composable
    @Suppress("LabeledExpression")
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        // The sheet draws a default AutocompletePostCodeViewState until the model's source emits
        // its first value.
        val state = model.viewStateSource.observeAsState(AutocompletePostCodeViewState()).value
        // Remembered, the actions stay the same instances across recompositions.
        val onItemClick: (String, String) -> Unit = remember(model) {
            { city, province -> dispatchViewIntent(AutocompletePostCodeViewIntent.ItemClick(city, province)) }
        }
        val onQueryChange = rememberBlockAction(this, model, AutocompletePostCodeViewIntent::QueryChange)
        val onClearQueryClick = rememberInputAction(this, model, AutocompletePostCodeViewIntent.ClearQueryClick)
        AutocompletePostCodeBottomSheet(
            selectionItems = state.cities,
            query = state.query,
            onClearQueryClick = onClearQueryClick,
            showProgress = state.isFullyExpanded,
            onItemClick = onItemClick,
            onQueryChange = onQueryChange,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is tied to viewLifecycleOwner, so it follows the view rather than the
        // fragment, and it needs model, which onAttach has already set.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so model exists before any later lifecycle step
        // reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }
}
