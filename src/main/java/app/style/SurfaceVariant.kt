/*
 * Three surface variants: Neutral, Solid and SolidLite.
 */
package app.style

enum class SurfaceVariant {
    Neutral, Solid, SolidLite
}
