/*
 * Tells apart a navigation made by swiping from one made by clicking.
 */
package app.navigation5

enum class GestureKind {
    SWIPE,
    CLICK
}
