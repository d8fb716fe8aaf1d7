/*
 * Maps an index to the content type of the item at that position.
 */
package it.subito.textualreview.impl

internal class ContentTypeMapper(
    private val contentType: NullContentType,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
