/*
 * Pairs a text field's current text with whether it has focus.
 */
package it.subito.adin.impl.renbeto.steptwo

data class TextViewResult(
    val isFocused: Boolean,
    val text: String,
)
