/*
 * Holds the label string a ribbon shows, which is uppercased under the Overline style.
 */
package app.style

data class TextOnly(
    val text: String
)
