package it.subito.promote.impl.talvitec.packagepicker

import it.subito.promote.api.model.PaidOption

/**
 * The picker's selection handler: the intent that selects the option clicked.
 */
internal object SelectPaidOptionReference : (PaidOption) -> PackagePickerViewIntent {
    override fun invoke(paidOption: PaidOption) = PackagePickerViewIntent.SelectPaidOption(paidOption)
}
