/*
 * Shows a bottom sheet for choosing one option. It reads a category and a title from the fragment
 * arguments and themes the sheet by the vertical found for that category. The MVI binding starts
 * when the view is created. Composition renders the model's view state into
 * SingleSelectionBottomSheet and turns each user action into a view intent through
 * rememberInputAction or rememberBlockAction. The model answers through the side-effect observer,
 * and dismissing the dialog is also reported to it as an intent.
 */
package it.subito.selvora.impl.bottomsheet.single

import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import ads2.Category2
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.ui3.argumentLazyWithDefault
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.selvora.impl.bottomsheet.single.composable.SingleSelectionBottomSheet
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2
import vertical.VerticalInteractor
import obraro.obraRo

class SingleSelectionBottomSheetDialogFragmentImpl :
    HybridCactusBottomSheet(),
    MviView<SingleSelectionViewState, SingleSelectionIntent, SingleSelectionViewIntent> by MviViewModel2() {

    /**
     * The category id is read lazily from the arguments. When none was passed it falls back to the
     * TUTTE_LE_CATEGORIE id, and it is used only to pick the theme vertical in GetTheme.
     */
    private val category by argumentLazyWithDefault("category", Category2.TUTTE_LE_CATEGORIE.id)

    /**
     * The title is read lazily from the arguments, with a default when absent, and is passed
     * unchanged to the sheet.
     */
    private val title by argumentLazyWithDefault("title", "")

    /**
     * The applied selection goes back to the host as the fragment result, then the sheet closes. An
     * event that was already consumed returns null and is skipped, so it cannot dismiss twice.
     */
    override val sideEffectObserver: Observer<OneShotValue<SingleSelectionIntent>> = Observer { event ->
        (event.getContentIfNotHandled() as? SingleSelectionIntent.SetFragmentResult)?.let {
            // The host must register a fragment result listener under this request key and read
            // the value under this bundle key.
            setFragmentResult("onSingleValueSelected", bundleOf("singleValueSelected" to it.selectedOption))
            dismiss()
        }
    }

    /**
     * Both injected fields are set in onAttach, so they must not be read before the fragment is
     * attached.
     */
    @Inject
    lateinit var model: SingleSelectionViewModel

    @Inject
    lateinit var verticalInteractor: VerticalInteractor

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) =
        obraRo(vertical = verticalInteractor.findVertical(category), content = content)

    override fun onAttach(context: Context) {
        // Injecting before anything else in onAttach means model and verticalInteractor are
        // already set when GetTheme, onViewCreated and BottomSheet read them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling and tells the model the sheet closed, whatever
        // caused the dismissal.
        dispatchViewIntent(SingleSelectionViewIntent.DismissSheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner ties state and side-effect observation to the view, so it
        // stops when the view is destroyed and binds again for a new view.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit
    ) {
        // Until the model emits, a default SingleSelectionViewState is rendered.
        val state by model.viewStateSource.observeAsState(initial = SingleSelectionViewState())
        val listState: LazyListState = rememberLazyListState()

        // Wrapping the mapper object in remember keeps the same reference across recompositions,
        // so the action is built once per composition.
        val onListScroll = rememberBlockAction(model, remember { FiltersListScrollMapper })
        // Reports the last visible row to the model while the sheet is shown. The effect is keyed
        // on model, so it restarts only if the model instance changes.
        LaunchedEffect(model) {
            ListScrollCollector(onListScroll, this@SingleSelectionBottomSheetDialogFragmentImpl, listState).collect()
        }

        // Several props come from differently named state fields: multiSelect from applyEnabled,
        // actionVisible from resetEnabled and isFullScreen from showBottomShadow. The same
        // listState given to the scroll collector above is passed here, so the collector sees this
        // list's scrolling.
        SingleSelectionBottomSheet(
            selectionItems = state.options,
            multiSelect = state.applyEnabled,
            isError = state.error,
            showSearch = state.filterable,
            isLoading = state.loading,
            actionVisible = state.resetEnabled,
            isFullScreen = state.showBottomShadow,
            query = state.query,
            title = title,
            onActionClick = rememberInputAction(
                model,
                SingleSelectionViewIntent.Reset
            ),
            onApplyClick = rememberInputAction(
                model,
                SingleSelectionViewIntent.ApplyFilter
            ),
            onClearQueryClick = rememberInputAction(
                model,
                SingleSelectionViewIntent.ClearQueryClick
            ),
            onItemClick = rememberBlockAction(
                model,
                remember { ItemClickMapper }
            ),
            onQueryChange = rememberBlockAction(
                model,
                remember { QueryChangeMapper }
            ),
            onRetryClick = rememberInputAction(
                model,
                SingleSelectionViewIntent.RetryFetchingData
            ),
            modifier = Modifier,
            listState = listState,
        )
    }
}
