/*
 * One shared function that gives null as content type for any item.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

internal class NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        val instance = NullContentType()
    }
}
