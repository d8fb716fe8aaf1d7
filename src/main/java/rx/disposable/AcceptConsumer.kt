package rx.disposable

/**
 * Wraps a lambda as io.reactivex.functions.Consumer, and every accepted value, null included, is passed on unchanged.
 */
internal class AcceptConsumer(private val function: (value: Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
