package rx.disposable

/**
 * Wraps a Kotlin lambda as P2.a_2, and every run() calls it again.
 */
internal class InvokeRunnable(private val function: () -> Unit) : P2.a_2 {
    override fun run() {
        function.invoke()
    }
}
