/*
 * Label, click action and enabled state for one button in ButtonsRow.
 */
package it.subito.syvonex.impl.ui.adcard

internal data class ButtonConfig(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean
)
