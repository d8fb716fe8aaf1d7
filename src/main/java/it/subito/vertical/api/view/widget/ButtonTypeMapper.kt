/*
 * Maps each dialog ButtonType to its CactusButton style; a new ButtonType needs a branch here.
 */
package it.subito.vertical.api.view.widget

import it.subito.common.ui.widget.CactusButton
import it.subito.vertical.api.view.widget.DialogButtonConfiguration.ButtonType

fun ButtonType.toCactusStyle(): CactusButton.ButtonStyle = when (this) {
    ButtonType.SOLID -> CactusButton.ButtonStyle.SOLID
    ButtonType.TEXT -> CactusButton.ButtonStyle.TEXT
}
