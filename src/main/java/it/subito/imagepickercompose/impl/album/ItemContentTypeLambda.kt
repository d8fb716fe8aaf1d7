/*
 * Adapts ContentTypeFunction to index lookup by applying it to the item at that index.
 */
package it.subito.imagepickercompose.impl.album

private class ItemContentTypeLambda(
    private val contentType: ContentTypeFunction,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
