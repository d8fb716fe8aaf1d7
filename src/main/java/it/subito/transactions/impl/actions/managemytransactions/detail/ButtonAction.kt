/*
 * Models a button as a label plus ButtonVariant style; Dynamic additionally carries an actionLink
 * string, while Static carries nothing beyond label and style.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import it.subito.common.ui.compose.composables.ButtonVariant

internal sealed class ButtonAction {
    abstract val btnStyle: ButtonVariant
    abstract val label: String

    data class Static(
        override val label: String,
        override val btnStyle: ButtonVariant
    ) : ButtonAction()

    data class Dynamic(
        val actionLink: String,
        override val btnStyle: ButtonVariant,
        override val label: String
    ) : ButtonAction()
}
