/*
 * Two typography style options: Overline and Caption.
 */
package app.style

enum class TypographyStyle {
    Overline, Caption
}
