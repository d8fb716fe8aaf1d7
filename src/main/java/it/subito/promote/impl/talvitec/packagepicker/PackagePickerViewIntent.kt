/*
 * User actions the picker sends to its model: back, confirm, and choosing a paid option, which
 * carries that option.
 */
package it.subito.promote.impl.talvitec.packagepicker

import it.subito.promote.api.model.PaidOption
import app.mvi.ViewIntent

internal sealed class PackagePickerViewIntent : ViewIntent {
    data object ClickBack : PackagePickerViewIntent()
    data object ClickConfirm : PackagePickerViewIntent()
    data class SelectPaidOption(val paidOption: PaidOption) : PackagePickerViewIntent()
}
