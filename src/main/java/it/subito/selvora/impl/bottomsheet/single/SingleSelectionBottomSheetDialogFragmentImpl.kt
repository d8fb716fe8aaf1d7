package it.subito.selvora.impl.bottomsheet.single

import actions.rememberBlockAction
import actions.rememberInputAction
import ads.Category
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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import app.ui3.argumentLazyWithDefault
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.selvora.impl.bottomsheet.single.composable.SingleSelectionBottomSheet
import javax.inject.Inject
import app.mvi.MviView
import mvi.MviViewDelegateImpl
import mvi.SideEffectView
import mvi.bind
import vertical.VerticalInteractor
import obraro.obraRo

class SingleSelectionBottomSheetDialogFragmentImpl :
    HybridCactusBottomSheet(),
    MviView<SingleSelectionViewState, SingleSelectionSideEffect, SingleSelectionViewIntent> by MviViewDelegateImpl(),
    SideEffectView<SingleSelectionSideEffect> {

    /**
     * Falls back to the all-categories id when no argument is given. It is only used to pick the
     * vertical theme.
     */
    private val category by argumentLazyWithDefault("category", Category.TUTTE_LE_CATEGORIE.id)

    /**
     * Passed to the sheet as its category text. A missing argument gives an empty string.
     */
    private val title by argumentLazyWithDefault("title", "")

    /**
     * Any side effect closes the sheet, whatever its content. An event that was already consumed
     * returns null and is skipped, so it cannot dismiss twice.
     */
    override val sideEffectsObserver: Observer<OneShotValue<SingleSelectionSideEffect>> = Observer { event ->
        event.getContentIfNotHandled()?.let { dismiss() }
    }

    @Inject
    lateinit var model: SingleSelectionViewModel

    @Inject
    lateinit var verticalInteractor: VerticalInteractor

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) =
        obraRo(verticalFor = verticalInteractor.findVertical(category), content = content)

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit model and verticalInteractor are
        // set before any later lifecycle step or composable reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one caused by a side effect, so the model is told
        // the sheet has closed.
        dispatch(SingleSelectionViewIntent.DismissSheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(model, viewLifecycleOwner)
    }

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit
    ) {
        // The default state renders until the LiveData first emits.
        val state by model.viewState.observeAsState(initial = SingleSelectionViewState())
        val listState: LazyListState = rememberLazyListState()

        val onListScroll = rememberBlockAction(model, remember { FiltersListScrollMapper::Data })
        // Reports changes of the list content to the model while the sheet is shown.
        LaunchedEffect(model) {
            // snapshotFlow emits only when the count actually changes. The effect is keyed on
            // model, so it restarts only if the model instance changes.
            snapshotFlow { listState.layoutInfo.totalItemsCount }
                .collect { onListScroll(it) }
        }

        SingleSelectionBottomSheet(
            options = state.options,
            applyEnabled = state.applyEnabled,
            error = state.error,
            filterable = state.filterable,
            loading = state.loading,
            resetEnabled = state.resetEnabled,
            showBottomShadow = state.showBottomShadow,
            query = state.query,
            category = title,
            onReset = rememberInputAction(
                model = model,
                inputActionData = SingleSelectionViewIntent.Reset
            ),
            onApply = rememberInputAction(
                model = model,
                inputActionData = SingleSelectionViewIntent.ApplyFilter
            ),
            onClearQueryClick = rememberInputAction(
                model,
                SingleSelectionViewIntent.ClearQueryClick
            ),
            onItemClick = rememberBlockAction(
                model,
                remember { ItemClickMapper::Data }
            ),
            onQueryChange = rememberBlockAction(
                model,
                remember { QueryChangeMapper::Data }
            ),
            onRetry = rememberInputAction(
                model,
                SingleSelectionViewIntent.RetryFetchingData
            ),
            modifier = null,
            listState = listState,
        )
    }
}
