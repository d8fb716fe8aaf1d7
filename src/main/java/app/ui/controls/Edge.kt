/*
 * Names the two horizontal sides, start and end, of a layout.
 */
package app.ui.controls

enum class Edge {
    START,
    END,
}
