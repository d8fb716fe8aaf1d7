package app.ui3

/** Returns a [Lazy] which computes [initializer] using [LazyThreadSafetyMode.NONE]. */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
