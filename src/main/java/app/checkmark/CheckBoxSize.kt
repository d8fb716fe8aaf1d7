/*
 * Three checkbox sizes, each mapped to a spacing-token side length.
 */
package app.checkmark

enum class CheckBoxSize {
    Small,
    Medium,
    Large
}
