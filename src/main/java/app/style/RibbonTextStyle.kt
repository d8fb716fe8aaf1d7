package app.style

/**
 * Picks which typography entry the ribbon text uses as its base style.
 */
enum class RibbonTextStyle {
    Overline, // Text is shown in upper case
    Caption
}
