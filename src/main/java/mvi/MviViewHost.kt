package mvi

/**
 * A block view that hosts its own MVI view (its state, effects and intents) and is bound to its model by its factory.
 */
interface MviViewHost
