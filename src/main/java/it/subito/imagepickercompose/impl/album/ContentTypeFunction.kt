/*
 * Content-type function for grid items that returns null for every item.
 */
package it.subito.imagepickercompose.impl.album

internal object ContentTypeFunction : (Any) -> Any? {
    override fun invoke(type: Any): Any? = null
}
