/*
 * Runs the supplier on the first read of value and keeps its result; an unnamed instance uses the
 * default toString.
 */
package app.lazy2

class LazyDependency<T>(
    private val name: String?,
    supplier: () -> T,
) {
    private val lazy: Lazy<T> = lazy(supplier)

    val value: T
        get() = lazy.value

    override fun toString(): String {
        return if (name != null) "LazyDependency($name)" else super.toString()
    }
}
