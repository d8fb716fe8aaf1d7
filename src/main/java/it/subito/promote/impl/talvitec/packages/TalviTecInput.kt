/*
 * Holds the nullable group list the formatter reads; null yields no groups.
 */
package it.subito.promote.impl.talvitec.packages

import it.subito.promote.api.model.PaidOptionGroup

internal data class TalviTecInput(val talviTecGroups: List<PaidOptionGroup>?) {
    override fun toString(): String = "Input(talviTecGroups=$talviTecGroups)"
}
