/*
 * Shows a bottom sheet that lists fees and paid options with their total, and lets the user
 * continue, collapse or remove an option. The model is injected on attach, bound once the view
 * exists, and its view state drives the Compose content. Clicks become view intents for the model,
 * and the model's side effects come back to the observer. The observer hands the parent fragment a
 * result and then closes the sheet. Any dismissal of the sheet also sends CollapseClick to the
 * model.
 */
package it.subito.promote.impl.talvitec.summary.summarybottomsheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import app.bindings.SummaryBottomSheetView
import app.bindings.SummaryBottomSheetViewState
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import app.compose.widgets.Summary
import app.event.OneShotValue
import injection.FragmentInjector
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewImpl
import app.mvi.bind
import app.ui.theme.CorporateTheme
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.promote.api.model.PaidOption

internal class SummaryBottomSheetFragmentImpl :
    HybridCactusBottomSheet(),
    MviView<SummaryBottomSheetViewState, SummaryBottomSheetSideEffect, SummaryBottomSheetViewIntent> by MviViewImpl() {

    /**
     * Set by FragmentInjector in onAttach. It must be assigned before onViewCreated and
     * BottomSheet read it, or they throw.
     */
    lateinit var model: SummaryBottomSheetView

    /**
     * consume() gives null once the effect has been handled, so each effect dismisses at most
     * once. Both dismiss variants hand the promote page the removed options and whether the user
     * continued (the keys its result listener reads), then close the sheet.
     */
    override val sideEffectObserver = Observer<OneShotValue<SummaryBottomSheetSideEffect>> { oneShot ->
        val (removed, confirm) = when (val effect = oneShot.consume()) {
            is SummaryBottomSheetSideEffect.Dismiss -> ArrayList<PaidOption>() to effect.confirm
            is SummaryBottomSheetSideEffect.RemoveTalviTecAndDismiss -> effect.talviTec to effect.confirm
            null -> return@Observer
        }
        parentFragmentManager.setFragmentResult("request_summary_bottom_sheet", Bundle().apply {
            // For a plain Dismiss an empty list is stored, so the parent always finds this key.
            putParcelableArrayList("removed_paid_option", removed)
            putBoolean("continue", confirm)
        })
        dismiss()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the model is already set when the rest of the
        // lifecycle starts.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the dismiss() called from the side effect observer.
        dispatchViewIntent(SummaryBottomSheetViewIntent.CollapseClick)
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding waits until the view exists and uses viewLifecycleOwner, so observation follows
        // the view's lifecycle rather than the fragment's.
        bind(model, viewLifecycleOwner)
    }

    @Composable
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        // Until the LiveData emits, a default SummaryBottomSheetViewState is rendered.
        val viewState by model.viewStateSource.observeAsState(SummaryBottomSheetViewState())
        // The remove action is remembered on every composition, even when removing is not allowed.
        val onRemoveClick = rememberBlockAction(this, model, remember { SummaryBottomSheetViewIntent::RemoveClick })
        Summary(
            summaryBarModel = viewState.summaryBarModel,
            fees = viewState.fees,
            talviTec = viewState.talviTec,
            onContinueClick = rememberInputAction(this, model, SummaryBottomSheetViewIntent.ContinueClick),
            onExpandClick = rememberInputAction(this, model, SummaryBottomSheetViewIntent.CollapseClick),
            modifier = modifier.background(CactusThemeValues.colors.background),
            extra = null,
            onPaidOptionClick = if (viewState.allowRemove) {
                // When allowRemove is false, null is passed so paid options cannot be clicked to
                // remove them.
                onRemoveClick
            } else null
        )
    }
}
