package app.mvi

/**
 * Marks a fragment or activity that hosts a [MviView] bound to its model.
 */
interface MviScreen
