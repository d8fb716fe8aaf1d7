/*
 * Holds summary bottom sheet state: a summary bar model, immutable fee and talviTec paid-option
 * lists, and a removal flag.
 */
package app.bindings

import androidx.compose.runtime.Stable
import app.compose.widgets.SummaryBarMode
import app.compose.widgets.SummaryBarModel
import app.mvi.ViewState2 as ViewState
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Stable
data class SummaryBottomSheetViewState(
    val summaryBarModel: SummaryBarModel = SummaryBarModel(SummaryBarMode.STICKY, false, "", ""),
    val fees: ImmutableList<Fee> = persistentListOf(),
    val talviTec: ImmutableList<PaidOption> = persistentListOf(),
    val allowRemove: Boolean = false
) : ViewState
