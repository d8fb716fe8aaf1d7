package app.mvi

/**
 * Marker for a one-off effect a model sends to its view (navigate, show a message).
 */
interface MviEffect
