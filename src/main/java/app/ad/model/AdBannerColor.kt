/*
 * Enumerates the banner color options: FOLLOW_THEME and five named colors.
 */
package app.ad.model

enum class AdBannerColor {
    FOLLOW_THEME,
    RED,
    YELLOW,
    BLUE,
    PURPLE,
    GREEN
}
