package lazyvalue

import app.lazy.LazyValue

/** A [LazyValue] that computes its value with [initializer] on first read, once (as Kotlin's own lazy). */
fun <T> lazy(initializer: () -> T): LazyValue<T> = object : LazyValue<T> {
    private val holder = kotlin.lazy(initializer)

    override fun getValue(): T = holder.value

    override fun isInitialized(): Boolean = holder.isInitialized()
}
