/*
 * Shows a bottom sheet with a filter's label, sub-label, description and an apply button, drawn in
 * Compose from the injected model's view state. The model is injected in onAttach and bound to the
 * view's lifecycle in onViewCreated. Pressing apply sends ApplyFilter, and the model answers with
 * a SetFragmentResult side effect that dismisses the sheet. Every dismissal then sends
 * DismissSheet back to the model.
 */
package it.subito.selvora.impl.bottomsheet.info

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import app.compose.actions.rememberInputAction
import app.compose3.FilterInfoBottomSheet
import injection.FragmentInjector
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import obraro.obraRo

internal class FilterInfoBottomSheetDialogFragmentImpl :
    HybridCactusBottomSheet(),
    MviView<FilterInfoViewState, FilterInfoSideEffect, FilterInfoViewIntent> by MviViewModel2<FilterInfoViewState, FilterInfoSideEffect, FilterInfoViewIntent>(),
    MviView2<FilterInfoViewState, FilterInfoSideEffect, FilterInfoViewIntent> {

    /**
     * Set by injection in onAttach. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var model: FilterInfoViewModel

    /**
     * consume yields the effect at most once. A null result, meaning it was already consumed, is
     * ignored.
     */
    override val sideEffectObserver: Observer<OneShotValue<FilterInfoSideEffect>> = Observer { event ->
        when (event.consume()) {
            is FilterInfoSideEffect.SetFragmentResult -> dismiss()
            null -> Unit
        }
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        // Reads the current state without observing it, and falls back to Vertical.Subito before
        // any state exists.
        obraRo(
            vertical = model.viewStateSource.value?.vertical ?: Vertical.Subito,
            content = content,
        )
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so model is set before any later callback uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also sent when the sheet closes after apply. The model decides whether this counts as a
        // close for tracking.
        dispatchViewIntent(FilterInfoViewIntent.DismissSheet)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MviBinder.bind(
            view = this,
            model = model,
            lifecycleOwner = viewLifecycleOwner,
        )
    }

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit,
    ) {
        // Renders nothing until the model has a state.
        val viewState = model.viewStateSource.observeAsState().value ?: return
        FilterInfoBottomSheet(
            title = viewState.label,
            subTitle = viewState.subLabel,
            description = viewState.description,
            onApplyClick = rememberInputAction(
                view = this,
                model = model,
                intent = FilterInfoViewIntent.ApplyFilter,
            ),
            modifier,
        )
    }
}
