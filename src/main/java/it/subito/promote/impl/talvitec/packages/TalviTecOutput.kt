/*
 * Pairs the score-sorted base, standard and premium groups with the separately collected URGENT
 * groups from the formatter.
 */
package it.subito.promote.impl.talvitec.packages

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup

internal data class TalviTecOutput(
    val talviTecGroups: List<FormattedPaidOptionGroup>,
    val othersPaidOptionGroups: ArrayList<FormattedPaidOptionGroup>,
) {
    override fun toString(): String =
        "Output(talviTecGroups=$talviTecGroups, othersPaidOptionGroups=$othersPaidOptionGroups)"
}
