/*
 * Wraps a paid-option group with display extras: an optional drawable icon, enabled and suggested
 * flags, and the selected option. By default the group is enabled, has nothing selected and is not
 * suggested.
 */
package it.subito.promote.impl.talvitec

import androidx.annotation.DrawableRes
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup

data class FormattedPaidOptionGroup(
    val group: PaidOptionGroup,
    @DrawableRes val icon: Int? = null,
    val enabled: Boolean = true,
    val selectedPaidOption: PaidOption? = null,
    val suggested: Boolean = false,
)
