package it.subito.promote.impl.talvitec

import it.subito.promote.api.model.PaidOptionGroup

/**
 * Input for PaidOptionGroupsMapper. An empty list maps to an empty result.
 */
internal data class PaidOptionGroupsInput(
    val paidOptionGroups: List<PaidOptionGroup>
) {
    // The string form is labelled "Input".
    override fun toString(): String =
        "Input(paidOptionGroups=$paidOptionGroups)"
}
