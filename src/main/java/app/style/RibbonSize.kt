/*
 * Two ribbon sizes, each selecting box dimensions, text padding and font size.
 */
package app.style

enum class RibbonSize {
    Medium,
    Large
}
