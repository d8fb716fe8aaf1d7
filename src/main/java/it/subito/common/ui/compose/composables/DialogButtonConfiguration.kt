/*
 * Describes one dialog button: its label, whether it is drawn solid or as text, and its click
 * action.
 */
package it.subito.common.ui.compose.composables

import java.io.Serializable

data class DialogButtonConfiguration(
    val text: String,
    val type: ButtonType,
    val onButtonClick: () -> Unit
) : Serializable {
    enum class ButtonType {
        SOLID,
        TEXT
    }
}
