/*
 * Lists the four size choices a field can take: Small, Medium, Large and Area.
 */
package app.ui.compose

enum class FieldSize {
    Small,
    Medium,
    Large,
    Area
}
