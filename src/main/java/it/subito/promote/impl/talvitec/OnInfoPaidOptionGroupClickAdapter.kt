/*
 * Function object that wraps a PaidOptionGroup into an OnInfoPaidOptionGroupClick intent, with the
 * same body as OnInfoPaidOptionGroupClickFactory.
 */
package it.subito.promote.impl.talvitec

import it.subito.promote.api.model.PaidOptionGroup

internal object OnInfoPaidOptionGroupClickAdapter : (PaidOptionGroup) -> PromoteViewIntent.OnInfoPaidOptionGroupClick {
    override fun invoke(group: PaidOptionGroup) = PromoteViewIntent.OnInfoPaidOptionGroupClick(group)
}
