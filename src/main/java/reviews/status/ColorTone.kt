/*
 * Enumerates the three colour tones a status can be shown in.
 */
package reviews.status

enum class ColorTone {
    GREEN,
    YELLOW,
    GRAY,
}
