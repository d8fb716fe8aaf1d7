/*
 * Names the two directions navigation can move: backward or forward.
 */
package app.navigation5

enum class NavigationDirection {
    PREVIOUS,
    NEXT
}
