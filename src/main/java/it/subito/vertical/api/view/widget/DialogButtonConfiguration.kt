/*
 * Holds a dialog button's label and its SOLID or TEXT style.
 */
package it.subito.vertical.api.view.widget

import java.io.Serializable

data class DialogButtonConfiguration(
    val text: String,
    val type: ButtonType,
) : Serializable {

    enum class ButtonType { SOLID, TEXT }
}
