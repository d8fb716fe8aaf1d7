package rx.disposable

/**
 * Wraps a Kotlin lambda as io.reactivex.functions.Action, and every run() calls it again.
 */
internal class InvokeRunnable(private val function: () -> Unit) : io.reactivex.functions.Action {
    override fun run() {
        function.invoke()
    }
}
