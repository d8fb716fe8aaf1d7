/*
 * Holds a toolbar title and three display flags, all off and untitled by default.
 */
package it.subito.syvonex.impl.ui.model

data class ToolbarState(
    val title: String = "",
    val displayLogin: Boolean = false,
    val displayDevConfig: Boolean = false,
    val displayUnicorn: Boolean = false,
)
