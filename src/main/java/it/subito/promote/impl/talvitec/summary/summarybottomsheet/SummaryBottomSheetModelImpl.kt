/*
 * Holds the sheet's state: fees, paid options, whether removal is allowed, and a formatted total.
 * It turns view intents into state changes or side effects. The total is the sum of all option
 * prices plus all fee prices. For example, options priced 3 and 2 with one fee of 1 give
 * formatPrice(6, null). Options removed here are collected and reported to the view only when the
 * sheet closes.
 */
package it.subito.promote.impl.talvitec.summary.summarybottomsheet

import app.mvi.viewState
import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.bindings.SummaryBottomSheetView
import app.bindings.SummaryBottomSheetViewState
import app.compose.widgets.SummaryBarMode
import app.compose.widgets.SummaryBarModel
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider
import app.text.PriceFormatter.formatPrice
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.R
import kotlinx.collections.immutable.toImmutableList

internal class SummaryBottomSheetModelImpl(
    fees: List<Fee>,
    talviTec: List<PaidOption>,
    allowRemove: Boolean,
    private val resourcesProvider: ResourcesProvider,
) : ViewModel(), SummaryBottomSheetView,
    MviViewModel<SummaryBottomSheetViewState, SummaryBottomSheetSideEffect, SummaryBottomSheetViewIntent> by MviModelImpl(
        initialState = SummaryBottomSheetViewState(
            summaryBarModel = SummaryBarModel(
                mode = SummaryBarMode.STICKY,
                buttonEnabled = true,
                buttonText = resourcesProvider.getString(R.string.label_total),
                totalText = formatPrice(talviTec.sumOf { option -> option.price } + fees.sumOf { it.price }, null),
            ),
            fees = fees.toImmutableList(),
            talviTec = talviTec.toImmutableList(),
            allowRemove = allowRemove,
        ),
        false
    ) {

    // Holds every option removed in this sheet, in click order. The same list instance goes into
    // each RemoveTalviTecAndDismiss, so later adds also show up there.
    private val removedOptions = ArrayList<PaidOption>()

    // The intent is consumed once. A value already consumed gives null and is ignored.
    override val viewIntentObserver = Observer<OneShotValue<SummaryBottomSheetViewIntent>> { oneShot ->
        oneShot.consume()?.let { intent ->
            when (intent) {
                SummaryBottomSheetViewIntent.CollapseClick -> {
                    // With nothing removed, a plain Dismiss is enough. Otherwise the removed
                    // options travel with the dismissal so the parent can drop them.
                    if (removedOptions.isEmpty()) {
                        emitSideEffect(SummaryBottomSheetSideEffect.Dismiss(confirm = false))
                    } else {
                        emitSideEffect(
                            SummaryBottomSheetSideEffect.RemoveTalviTecAndDismiss(
                                talviTec = removedOptions,
                                confirm = false
                            )
                        )
                    }
                }
                // The same as collapsing, except confirm is true.
                SummaryBottomSheetViewIntent.ContinueClick -> {
                    if (removedOptions.isEmpty()) {
                        emitSideEffect(SummaryBottomSheetSideEffect.Dismiss(confirm = true))
                    } else {
                        emitSideEffect(
                            SummaryBottomSheetSideEffect.RemoveTalviTecAndDismiss(
                                talviTec = removedOptions,
                                confirm = true
                            )
                        )
                    }
                }
                is SummaryBottomSheetViewIntent.RemoveClick -> {
                    // The option is recorded before the empty check below, so it is reported even
                    // when this click closes the sheet.
                    removedOptions.add(intent.paidOption)
                    // Drops every element equal to the clicked option. For example, [A, B] with A
                    // clicked becomes [B].
                    val newTalviTec = viewState.talviTec.filter { paidOption ->
                        paidOption != intent.paidOption
                    }.toImmutableList()
                    // When no options and no fees remain, the sheet closes with confirm false, and
                    // the state is left unchanged.
                    if (newTalviTec.isEmpty() && viewState.fees.isEmpty()) {
                        emitSideEffect(
                            SummaryBottomSheetSideEffect.RemoveTalviTecAndDismiss(
                                talviTec = removedOptions,
                                confirm = false
                            )
                        )
                    } else {
                        // The total is rebuilt from what remains. For example, options 3 and 2
                        // with fee 1: removing the 3 gives 2 + 1 = 3.
                        val newTotal = formatPrice(with(viewState) {
                            newTalviTec.sumOf { option -> option.price } +
                                    fees.sumOf { fee -> fee.price }
                        }, null)
                        // Only the total and the option list change. Fees and allowRemove are
                        // kept.
                        viewState = viewState.copy(
                            summaryBarModel = viewState.summaryBarModel.copy(totalText = newTotal),
                            talviTec = newTalviTec
                        )
                    }
                }
            }
        }
    }
}
