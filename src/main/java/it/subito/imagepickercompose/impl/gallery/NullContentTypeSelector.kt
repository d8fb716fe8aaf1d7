/*
 * Returns null for every item, so no content type is set.
 */
package it.subito.imagepickercompose.impl.gallery

object NullContentTypeSelector : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
