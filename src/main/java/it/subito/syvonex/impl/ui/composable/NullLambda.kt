/*
 * One shared function object that ignores its argument and always returns null.
 */
package it.subito.syvonex.impl.ui.composable

internal object NullLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
