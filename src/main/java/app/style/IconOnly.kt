/*
 * Pairs an Int icon value with an optional content description that defaults to null.
 */
package app.style

data class IconOnly(
    val icon: Int,
    val contentDescription: String? = null
)
