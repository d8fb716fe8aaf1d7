package mvi

/**
 * A view whose intents reach its model through [app.mvi.MviView.viewIntentLiveData].
 */
interface MviViewIntentSource
