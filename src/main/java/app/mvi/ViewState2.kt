package app.mvi

/**
 * Marker for the state a model publishes for its view to render.
 */
interface ViewState2
