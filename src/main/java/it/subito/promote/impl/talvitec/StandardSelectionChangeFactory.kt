/*
 * Two-argument function object that puts a PaidOption and its selected flag, in argument order,
 * into a StandardSelectionChange intent.
 */
package it.subito.promote.impl.talvitec

import it.subito.promote.api.model.PaidOption

internal object StandardSelectionChangeFactory : (PaidOption, Boolean) -> PromoteViewIntent.StandardSelectionChange {
    override fun invoke(paidOption: PaidOption, selected: Boolean) = PromoteViewIntent.StandardSelectionChange(paidOption, selected)
}
