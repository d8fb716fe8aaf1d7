package app.mvi

/**
 * A [MviView] whose intents go out through a [MviViewModel2] delegate.
 */
interface MviView2<VS, SE, VI> : MviView<VS, SE, VI>
