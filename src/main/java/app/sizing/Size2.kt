/*
 * Two-value size choice, small or big, carrying no other data.
 */
package app.sizing

enum class Size2 {
    SMALL,
    BIG,
}
