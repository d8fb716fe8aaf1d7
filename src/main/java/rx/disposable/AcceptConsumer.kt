package rx.disposable

/**
 * Wraps a lambda as P2.g, and every accepted value, null included, is passed on unchanged.
 */
internal class AcceptConsumer(private val function: (value: Any?) -> Unit) : P2.g<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
