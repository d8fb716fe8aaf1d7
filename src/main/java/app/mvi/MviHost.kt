package app.mvi

/**
 * Marks a screen that hosts MVI views and their models.
 */
interface MviHost
