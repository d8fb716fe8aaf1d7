package it.subito.promote.impl.talvitec.summary.summarybottomsheet

import app.mvi.MviEffect
import it.subito.promote.api.model.PaidOption

/**
 * confirm is true only after Continue. talviTec lists the options removed in this sheet.
 */
internal sealed class SummaryBottomSheetSideEffect: MviEffect {
    data class Dismiss(val confirm: Boolean) : SummaryBottomSheetSideEffect()
    data class RemoveTalviTecAndDismiss(
        val confirm: Boolean,
        val talviTec: ArrayList<PaidOption>
    ) : SummaryBottomSheetSideEffect()

}
