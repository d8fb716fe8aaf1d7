/*
 * Colour choices: FOLLOW_THEME plus five fixed colours, with ordinals 0 to 5 in declaration order.
 */
package app.ui.components

enum class ThemeColor {
    FOLLOW_THEME,
    RED,
    YELLOW,
    BLUE,
    PURPLE,
    GREEN;
}
