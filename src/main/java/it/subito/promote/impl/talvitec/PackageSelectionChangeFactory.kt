/*
 * Two-argument function object that puts a PaidOption and its selected flag, in argument order,
 * into a PackageSelectionChange intent.
 */
package it.subito.promote.impl.talvitec

import it.subito.promote.api.model.PaidOption

internal object PackageSelectionChangeFactory : (PaidOption, Boolean) -> PromoteViewIntent.PackageSelectionChange {
    override fun invoke(paidOption: PaidOption, selected: Boolean) =
        PromoteViewIntent.PackageSelectionChange(paidOption, selected)
}
