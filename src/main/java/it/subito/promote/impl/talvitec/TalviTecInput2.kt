package it.subito.promote.impl.talvitec

import it.subito.promote.api.PromoteEntryPoint

/**
 * Input for TalviTecInputMapper2, which checks totalPrice against zero.
 */
data class TalviTecInput2(
    val ui: TalviTecUiType,
    val entryPoint: PromoteEntryPoint,
    val totalPrice: Int,
) {
    // The string form is labelled "Input".
    override fun toString(): String =
        "Input(ui=$ui, entryPoint=$entryPoint, totalPrice=$totalPrice)"
}
