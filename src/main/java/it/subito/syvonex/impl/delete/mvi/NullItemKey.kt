/*
 * A function object that ignores its argument and always returns null.
 */
package it.subito.syvonex.impl.delete.mvi

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
