package app.event

interface SuspendTransformer<I, O> {
    /**
     * Suspends until the output for [input] is ready.
     */
    suspend fun process(input: I): O
}
