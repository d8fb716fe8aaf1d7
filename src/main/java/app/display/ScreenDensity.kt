package app.display

/**
 * Represent the multiples versions of screen density
 */
@Suppress("EnumEntryName")
enum class ScreenDensity (val value: String) {
    /**
     * Each value is a scale factor relative to the mdpi baseline of 1x.
     */
    DENSITY_MDPI("1x"),
    DENSITY_HDPI("1.5x"),
    DENSITY_XHDPI("2x"),
    DENSITY_XXHDPI("3x"),
    DENSITY_XXXHDPI("4x")
}
