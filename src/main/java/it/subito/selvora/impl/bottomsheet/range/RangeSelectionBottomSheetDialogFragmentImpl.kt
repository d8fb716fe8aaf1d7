/*
 * Shows a bottom sheet where a minimum and a maximum are picked from two scrolling lists, with an
 * MVI model holding the selection. View intents go out through intentDelegate, the injected model
 * is bound to this view in onViewCreated, and its view state drives the Compose sheet. Scrolling
 * and selection feed each other: each list's first visible row becomes a select intent, the list
 * snaps back to the selected row once scrolling stops, and scroll indexes in the state move the
 * lists. A SetFragmentResult side effect hands the bounds to the host under "onRangeValueSelected"
 * and closes the sheet.
 */
package it.subito.selvora.impl.bottomsheet.range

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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import ads2.Category2
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviIntentDispatcher as MviComposeView
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.ui3.argumentLazyWithDefault
import injection.FragmentInjector
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.selvora.impl.bottomsheet.range.composable.RangeSelectionBottomSheet
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import vertical.VerticalInteractor
import obraro.obraRo

/**
 * Acts both as the MVI view and as the intent dispatcher, and forwards both roles to
 * intentDelegate.
 */
class RangeSelectionBottomSheetDialogFragmentImpl :
    HybridCactusBottomSheet(),
    MviView<RangeSelectionViewState, RangeSelectionResult, RangeSelectionViewIntent>,
    MviComposeView<RangeSelectionViewIntent> {

    @Inject
    lateinit var model: RangeSelectionMviContract

    @Inject
    lateinit var verticalInteractor: VerticalInteractor

    /**
     * Every view intent passes through this delegate, and its viewIntentLiveData and
     * viewStateObserver are exposed as this view's own.
     */
    private val intentDelegate = MviViewModel2<RangeSelectionViewState, RangeSelectionResult, RangeSelectionViewIntent>()

    /**
     * Read from the "category" argument, falling back to the id of TUTTE_LE_CATEGORIE, and used
     * only to choose the theme's vertical.
     */
    private val categoryId: String by argumentLazyWithDefault("category", Category2.TUTTE_LE_CATEGORIE.id)

    private val title: String by argumentLazyWithDefault("title", "")

    /**
     * The applied bounds go back to the host as the fragment result, then the sheet closes.
     */
    override val sideEffectObserver: Observer<OneShotValue<RangeSelectionResult>> = Observer { event ->
        (event.getContentIfNotHandled() as? RangeSelectionResult.SetFragmentResult)?.let {
            // The host must listen for this request key and these two bundle keys; side effects of
            // any other type are ignored.
            setFragmentResult(
                "onRangeValueSelected",
                bundleOf("minValueSelected" to it.minSelectedOption, "maxValueSelected" to it.maxSelectedOption),
            )
            // Dismissing also runs onDismiss, so a DismissSheet intent follows the result.
            dismiss()
        }
    }

    /** The position of the selected row in each list, the first row when none is selected. */
    private val RangeSelectionViewState.selectedMinIndex get() = minOptions.indexOfFirst { it.isSelected() }.coerceAtLeast(0)
    /**
     * With only the third max row selected this gives 2; with no selected row indexOfFirst returns
     * -1, which is raised to 0.
     */
    private val RangeSelectionViewState.selectedMaxIndex get() = maxOptions.indexOfFirst { it.isSelected() }.coerceAtLeast(0)

    /** Collects the distinct values of this flow, skipping the given ones. */
    private suspend fun Flow<Int>.collectDistinct(
        ignoredValues: IntArray,
        onCollect: (Int) -> Unit
    ) {
        // Duplicates are dropped before filtering, so an ignored value still counts as a change:
        // 3, -1, 3 delivers 3 twice.
        distinctUntilChanged()
            .filter { value -> value !in ignoredValues }
            .collect(onCollect)
    }

    /**
     * Animates when asked, otherwise jumps to the row at once.
     */
    internal suspend fun LazyListState.scrollToIndex(index: Int, animate: Boolean) {
        if (animate) {
            animateScrollToItem(index)
        } else {
            scrollToItem(index)
        }
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        // The theme follows the vertical that verticalInteractor finds for the category argument.
        obraRo(vertical = verticalInteractor.findVertical(categoryId), content = content)
    }

    @Composable
    fun LazyListState.ObserveFirstVisibleItemIndex(onCollect: (Int) -> Unit) {
        // Keyed on the list state, so collection restarts only for a new state instance; the
        // initial index is delivered too.
        LaunchedEffect(this) {
            snapshotFlow { firstVisibleItemIndex }
                .distinctUntilChanged()
                .collect(onCollect)
        }
    }

    override fun dispatchViewIntent(viewIntent: RangeSelectionViewIntent) {
        intentDelegate.dispatchViewIntent(viewIntent)
    }

    @OptIn(FlowPreview::class)
    @Composable
    fun LazyListState.ObserveIsScrollInProgress(onCollect: (LazyListState) -> Unit) {
        // A value must hold for 100 ms to pass, so brief flickers are dropped; the initial false
        // also passes, which runs onCollect once after the sheet appears.
        LaunchedEffect(this) {
            snapshotFlow { isScrollInProgress }
                .debounce(100L)
                .distinctUntilChanged()
                // only react once the scroll has stopped
                .filter { isScrolling -> !isScrolling }
                .collect { onCollect(this@ObserveIsScrollInProgress) }
        }
    }

    override val viewStateObserver
        get() = intentDelegate.viewStateObserver

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so model and verticalInteractor are set before
        // later lifecycle steps use them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from the user or after a result was set.
        dispatchViewIntent(RangeSelectionViewIntent.DismissSheet)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binds after the view exists, tied to the view lifecycle rather than the fragment's.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    override val viewIntentLiveData
        get() = intentDelegate.viewIntentLiveData

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit
    ) {
        // An empty default state is shown until the model's source emits.
        val viewState by model.viewStateSource.observeAsState(RangeSelectionViewState())
        val coroutineScope = rememberCoroutineScope()
        val minLazyListState = rememberLazyListState()
        val maxLazyListState = rememberLazyListState()
        // Remembered per model, so later recompositions reuse the same launcher; each call starts
        // a separate scroll in the composition's scope.
        val handleScrollMinItems = remember(model) { { index: Int, animate: Boolean ->
            coroutineScope.launch { minLazyListState.scrollToIndex(index, animate) }
        } }
        val handleScrollMaxItems = remember(model) { { index: Int, animate: Boolean ->
            coroutineScope.launch { maxLazyListState.scrollToIndex(index, animate) }
        } }

        // follow selection changes coming from the state
        LaunchedEffect(model) {
            // Reading viewState here tracks the observed state, so each new scrollToMinIndex
            // animates the list; -1 is never scrolled to.
            snapshotFlow { viewState.scrollToMinIndex }
                .collectDistinct(intArrayOf(-1)) { index -> handleScrollMinItems(index, true) }
        }

        LaunchedEffect(model) {
            snapshotFlow { viewState.scrollToMaxIndex }
                .collectDistinct(intArrayOf(-1)) { index -> handleScrollMaxItems(index, true) }
        }

        // position the lists on the selection once their items are laid out
        LaunchedEffect(model) {
            // Fires when the item count changes to a nonzero value, for example 0 to 12, and then
            // jumps without animation to the selected row.
            snapshotFlow { minLazyListState.layoutInfo.totalItemsCount }
                .collectDistinct(intArrayOf(0)) { handleScrollMinItems(viewState.selectedMinIndex, false) }
        }

        LaunchedEffect(model) {
            snapshotFlow { maxLazyListState.layoutInfo.totalItemsCount }
                .collectDistinct(intArrayOf(0)) { handleScrollMaxItems(viewState.selectedMaxIndex, false) }
        }

        // The top visible row becomes a MinItemSelect intent, so the selection follows the scroll
        // position.
        minLazyListState.ObserveFirstVisibleItemIndex(
            rememberBlockAction(this, model, RangeSelectionViewIntent::MinItemSelect)
        )

        maxLazyListState.ObserveFirstVisibleItemIndex(
            rememberBlockAction(this, model, RangeSelectionViewIntent::MaxItemSelect)
        )

        // snap back on the selected item when the scroll stops
        minLazyListState.ObserveIsScrollInProgress(
            remember(model) { { listState: LazyListState ->
                coroutineScope.launch { listState.scrollToIndex(viewState.selectedMinIndex, true) }
                // The trailing Unit makes the lambda return Unit instead of the launched Job;
                // viewState is read at call time, so it snaps to the current selection.
                Unit
            } }
        )

        maxLazyListState.ObserveIsScrollInProgress(
            remember(model) { { listState: LazyListState ->
                coroutineScope.launch { listState.scrollToIndex(viewState.selectedMaxIndex, true) }
                Unit
            } }
        )

        // The min control's visibility is tied to isResetEnabled, and the action button sends
        // ResetSelections.
        RangeSelectionBottomSheet(
            minSelectionItems = viewState.minOptions,
            maxSelectionItems = viewState.maxOptions,
            isApplyEnabled = viewState.isApplyEnabled,
            isError = viewState.isError,
            isLoading = viewState.isLoading,
            showMin = viewState.isResetEnabled,
            title = title,
            onActionClick = rememberInputAction(this, model, RangeSelectionViewIntent.ResetSelections),
            onApplyClick = rememberInputAction(this, model, RangeSelectionViewIntent.ApplyFilter),
            onMinItemClick = rememberBlockAction(this, model, RangeSelectionViewIntent::MinItemClick),
            onMaxItemClick = rememberBlockAction(this, model, RangeSelectionViewIntent::MaxItemClick),
            onRetryClick = rememberInputAction(this, model, RangeSelectionViewIntent.RetryFetchingData),
            modifier = modifier,
            maxListState = maxLazyListState,
            minListState = minLazyListState
        )
    }
}
