package app.mvi

/**
 * A view that sends its intents of [VI] to its model.
 */
interface MviIntentDispatcher<VI> {
    fun dispatchViewIntent(viewIntent: VI)
}
