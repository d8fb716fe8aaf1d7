package it.subito.transactions.impl.actions.shipment.autocomplete

import app.compose.actions.RememberActions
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
import it.subito.transactions.impl.actions.shipment.autocomplete.composable.AutocompleteContent
import app.listener.ObserverAdapter
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.ViewIntent
import app.ui.theme.CorporateTheme

/**
 * Bottom sheet for picking a post code, backed by [AutocompletePostCodeViewModel].
 */
internal class AutocompletePostCodeFragmentImpl : HybridCactusBottomSheet(), MviView2<AdInCategorySuggestionModel, MellaTecPreviewInteractor, AutocompletePostCodeViewIntent> {

    /**
     * Set by FragmentInjector.inject in onAttach. Reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: AutocompletePostCodeViewModel

    private val store =
        MviViewModel2<AdInCategorySuggestionModel, MellaTecPreviewInteractor, AutocompletePostCodeViewIntent>()
    private val sideEffectObserverImpl = ObserverAdapter(this, 2)

    override fun dispatchViewIntent(viewIntent: ViewIntent) {
        // Only AutocompletePostCodeViewIntent is accepted here. Any other ViewIntent fails the
        // cast with ClassCastException.
        store.dispatchViewIntent(viewIntent as AutocompletePostCodeViewIntent)
    }

    override val sideEffectObserver: Observer<OneShotValue<MellaTecPreviewInteractor>> get() = sideEffectObserverImpl

    override val viewIntentLiveData: MutableLiveData<OneShotValue<AutocompletePostCodeViewIntent>> get() = store.viewIntentLiveData

    override val viewStateObserver: Observer<AdInCategorySuggestionModel> get() = store.getStateObserver()

    @Composable
    @Suppress("LabeledExpression")
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        // The empty default model is shown until the state source first emits, so the first
        // composition still has a state.
        val state = model.viewStateSource.observeAsState(AdInCategorySuggestionModel()).value
        // Wrapping the constructor reference in remember keeps the same action instance across
        // recompositions.
        val onItemClick = RememberActions.rememberTwoArgBlockAction(
            view = this@AutocompletePostCodeFragmentImpl,
            viewModel = model,
            action = remember { AutocompletePostCodeViewIntent::ItemClick },
        )
        val onQueryChange = RememberActions.rememberBlockAction(
            view = this@AutocompletePostCodeFragmentImpl,
            viewModel = model,
            action = remember { AutocompletePostCodeViewIntent::QueryChange },
        )
        val onClearQueryClick = RememberActions.rememberInputAction(
            view = this@AutocompletePostCodeFragmentImpl,
            viewModel = model,
            action = AutocompletePostCodeViewIntent.ClearQueryClick,
        )
        AutocompleteContent(
            zipCodes = state.items,
            query = state.query,
            onClearQuery = onClearQueryClick,
            showAll = state.showAll,
            onItemClick = onItemClick,
            onTextChange = onQueryChange,
            searchFieldHeight = null,
            zipCodesListHeight = null,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner ties the observers to the view, so they are dropped when
        // the view is destroyed, even if the fragment lives on.
        MviBinder.bind(
            view = this@AutocompletePostCodeFragmentImpl,
            viewModel = model,
            lifecycleOwner = viewLifecycleOwner,
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that model is set before any later callback
        // reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }
}
