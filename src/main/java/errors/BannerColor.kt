/*
 * The color choices a promotional banner can carry, including following the theme.
 */
package errors

enum class BannerColor {
    FOLLOW_THEME,
    RED,
    YELLOW,
    BLUE,
    PURPLE,
    GREEN
}
