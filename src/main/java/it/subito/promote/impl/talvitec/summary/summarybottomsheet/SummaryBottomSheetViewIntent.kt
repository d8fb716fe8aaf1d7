/*
 * Lists the three user actions the sheet sends to its model: removing one paid option, continuing,
 * and collapsing or dismissing.
 */
package it.subito.promote.impl.talvitec.summary.summarybottomsheet

import app.mvi.ViewIntent
import it.subito.promote.api.model.PaidOption

internal sealed class SummaryBottomSheetViewIntent : ViewIntent {
    data class RemoveClick(val paidOption: PaidOption) : SummaryBottomSheetViewIntent()
    data object ContinueClick : SummaryBottomSheetViewIntent()
    data object CollapseClick : SummaryBottomSheetViewIntent()
}
