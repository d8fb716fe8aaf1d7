/*
 * Gives null as the content type for every item, whatever the item is.
 */
package it.subito.relatedads.impl.composable

object NullContentType: (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
