/*
 * Maps a list index to its item's content type, which is always null through
 * NullContentTypeSelector.
 */
package it.subito.imagepickercompose.impl.gallery

internal class ItemContentTypeSelector(
    private val contentType: NullContentTypeSelector,
    private val items: List<Any>
) : (Int) -> Any?{
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
