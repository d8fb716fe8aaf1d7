/*
 * Enumerates the two screen orientations, portrait and landscape.
 */
package app.screen.orientation

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
