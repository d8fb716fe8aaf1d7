/*
 * Click action that forwards the clicked option only when it differs from the current selection,
 * so reselecting does nothing.
 */
package it.subito.promote.impl.talvitec.packages

import it.subito.promote.api.model.PaidOption

internal class SelectOptionAction(
    private val currentOption: PaidOption?,
    private val clickedOption: PaidOption,
    private val onSelected: (PaidOption) -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (currentOption != clickedOption) {
            onSelected(clickedOption)
        }
    }
}
