/*
 * Enumerates the two layout variants a detail view can take.
 */
package app.compose4

enum class DetailLayout {
    Compat,
    Expanded,
}
