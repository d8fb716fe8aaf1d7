/*
 * Hosts a multiple-selection list in a bottom sheet and wires it to an injected MVI view model.
 * After injection in onAttach, onViewCreated binds the view model to the view lifecycle. The
 * composable sheet then renders each emitted view state and turns every user action into a view
 * intent. An emitted SetFragmentResult event sends the selected options to the host under
 * "onMultipleValueSelected" and closes the sheet. Closing the dialog also dispatches DismissSheet.
 */
package it.subito.selvora.impl.bottomsheet.multiple

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import ads2.Category2
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.event.OneShotValue
import injection.FragmentInjector
import app.mvi.MviBinder
import app.mvi.MviHost
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewDelegate
import app.ui3.argumentLazyWithDefault
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.selvora.impl.bottomsheet.multiple.composable.MultipleSelectionBottomSheet
import javax.inject.Inject
import vertical.VerticalInteractor
import obraro.obraRo

/**
 * A bottom sheet dialog for selecting multiple options from a list.
 */
class MultipleSelectionBottomSheetDialogFragmentImpl :
    HybridCactusBottomSheet(),
    MviHost,
    MviView<MultipleSelectionViewState, MultipleSelectionEvent, MultipleSelectionViewIntent> by MviViewDelegate() {

    @Inject
    lateinit var model: MultipleSelectionViewModel

    @Inject
    lateinit var verticalInteractor: VerticalInteractor

    /**
     * Without a "category" argument, the all-categories id is used, which in turn selects the
     * theme vertical.
     */
    private val category: String by argumentLazyWithDefault("category", Category2.TUTTE_LE_CATEGORIE.id)

    /**
     * Defaults to an empty string when the "title" argument is absent.
     */
    private val title: String by argumentLazyWithDefault("title", "")

    /**
     * The applied selections go back to the host as the fragment result, then the sheet closes.
     */
    private val effectObserver = Observer<OneShotValue<MultipleSelectionEvent>> { event ->
        (event.getContentIfNotHandled() as? MultipleSelectionEvent.SetFragmentResult)?.let {
            // The host must listen for the request key "onMultipleValueSelected" and read the
            // options under "multipleValuesSelected".
            setFragmentResult("onMultipleValueSelected", bundleOf("multipleValuesSelected" to it.selectedOptions))
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model and verticalInteractor are set before the
        // superclass's attach logic runs.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dispatched after the superclass has handled the dismissal, so the view model is told
        // about the dismissal whether the user closed the sheet or the result path closed it.
        dispatchViewIntent(MultipleSelectionViewIntent.DismissSheet)
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        // The sheet's theme follows the vertical resolved from the category argument.
        val vertical = verticalInteractor.findVertical(category)
        obraRo(
            vertical = vertical,
            content = content
        )
    }

    /**
     * The MVI delegate observes side effects through this property, which returns the single
     * effectObserver instance.
     */
    override val sideEffectObserver: Observer<OneShotValue<MultipleSelectionEvent>>
        get() = effectObserver

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to viewLifecycleOwner rather than the fragment ties state and effect delivery to
        // the view's lifetime.
        MviBinder.bind(
            view = this,
            model = model,
            lifecycleOwner = viewLifecycleOwner
        )
    }

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit
    ) {
        // Until the view model emits, the sheet renders a default MultipleSelectionViewState.
        val state = model.viewStateSource.observeAsState(MultipleSelectionViewState())
        val lazyListState = rememberLazyListState()

        // Keyed on model, so the list jumps to the top when this effect first enters composition,
        // and again only if the model instance changes.
        LaunchedEffect(model) {
            lazyListState.scrollToItem(0)
        }

        with(state.value) {
            // Each callback only dispatches one intent, and all state changes come back through
            // the view model. Item clicks pass only the option's label, so the view model must
            // identify options by label.
            MultipleSelectionBottomSheet(
                selectionItems = options,
                showAllOption = isApplyEnabled,
                showError = isError,
                showSearch = isFilterable,
                showLoading = isLoading,
                showHeader = isResetEnabled,
                showApplyButton = showBottomShadow,
                query = query,
                title = title,
                onActionClick = {
                    dispatchViewIntent(MultipleSelectionViewIntent.Reset)
                },
                onApplyClick = {
                    dispatchViewIntent(MultipleSelectionViewIntent.ApplyFilter)
                },
                onRetryClick = {
                    dispatchViewIntent(MultipleSelectionViewIntent.RetryFetchingData)
                },
                onItemClick = {
                    dispatchViewIntent(MultipleSelectionViewIntent.ItemClick(it.label))
                },
                onQueryChange = {
                    dispatchViewIntent(MultipleSelectionViewIntent.OnQueryChange(it))
                },
                onClearQueryClick = {
                    dispatchViewIntent(MultipleSelectionViewIntent.ClearQueryClick)
                },
                listState = lazyListState
            )
        }
    }
}
