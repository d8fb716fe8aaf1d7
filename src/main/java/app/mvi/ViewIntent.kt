package app.mvi

/**
 * Marker for what a view sends to its model (a click, a text change).
 */
interface ViewIntent
