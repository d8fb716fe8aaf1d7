/*
 * Declares two scaling modes, FILL and FIT, with no attached behaviour.
 */
package app.imaging

enum class ContentScale2 {
    FILL,
    FIT
}
