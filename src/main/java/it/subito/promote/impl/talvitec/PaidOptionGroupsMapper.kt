/*
 * Turns paid option groups into display groups. Groups with no available option are dropped, each
 * remaining group keeps only its available options, and each one gets an icon chosen from its
 * name.
 */
package it.subito.promote.impl.talvitec

import androidx.annotation.DrawableRes
import app.event.Transformer
import it.subito.promote.impl.R

internal class PaidOptionGroupsMapper : Transformer<PaidOptionGroupsInput, List<FormattedPaidOptionGroup>> {

    override fun transform(input: PaidOptionGroupsInput): List<FormattedPaidOptionGroup> =
        mapGroups(input)

    /**
     * Example: group A with only unavailable options is removed; group B with available x and
     * unavailable y becomes B holding just x.
     */
    fun mapGroups(input: PaidOptionGroupsInput): List<FormattedPaidOptionGroup> =
        input.paidOptionGroups
            .filter { it.talviTec.any { option1 -> option1.isAvailable } }
            .map { it.copy(talviTec = it.talviTec.filter { option -> option.isAvailable }) }
            .map { paidOptionGroup ->
                FormattedPaidOptionGroup(
                    group = paidOptionGroup,
                    icon = getGroupIcon(paidOptionGroup.name.uppercase())
                )
            }

    /**
     * The name arrives uppercased from mapGroups, so matching ignores case. An unknown name yields
     * null, meaning no icon.
     */
    @DrawableRes
    private fun getGroupIcon(name: String): Int? =
        when (name) {
            "PREMIUM", "BUNDLE" -> R.drawable.bill_list_cta_premium
            "STANDARD", "GALLERY" -> R.drawable.bill_list_cta_standard_tipografia
            "BASE", "BOUNCE" -> R.drawable.bill_list_cta_base
            "URGENT" -> R.drawable.bill_list_cta_move
            else -> null
        }
}
