/*
 * Maps a grid index to a content type by passing items[index] to the selector; an index outside
 * items throws IndexOutOfBoundsException.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

class ContentTypeMapper(
    private val contentType: NullContentTypeSelector,
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
