/*
 * Two values for SummaryBarModel.mode; SummaryBottomBar.Content does not read it.
 */
package app.compose.widgets

enum class SummaryBarMode {
    STICKY,

    APPEND,
}
