/*
 * Function object that wraps a FormattedPaidOptionGroup into an OpenPackagePicker view intent.
 */
package it.subito.promote.impl.talvitec

internal object OpenPackagePickerFactory : (FormattedPaidOptionGroup) -> PromoteViewIntent.OpenPackagePicker {
    override fun invoke(group: FormattedPaidOptionGroup) = PromoteViewIntent.OpenPackagePicker(group)
}
