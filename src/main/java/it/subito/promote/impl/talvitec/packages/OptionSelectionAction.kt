/*
 * Zero-argument click handler that reports its option together with whether it differs from the
 * currently selected one.
 */
package it.subito.promote.impl.talvitec.packages

import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup

internal class OptionSelectionAction(
    private val onOptionSelected: (PaidOption, Boolean) -> Unit,
    private val option: PaidOption,
    private val optionsState: FormattedPaidOptionGroup,
) : () -> Unit {
    override fun invoke() {
        // Reselecting the current option passes false.
        val isDifferentOption = optionsState.selectedPaidOption != option
        onOptionSelected(option, isDifferentOption)
    }
}
