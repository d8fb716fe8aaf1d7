package it.subito.transactions.impl.actions.buyerreturn.composables.components

/** Maps an item index to the content type of the item at that index. */
internal class ItemContentTypeMapper<T : Any>(
    val contentType: (T) -> Any?,
    val items: List<T>
) : (Int) -> Any? {

    /**
     * The index must lie within items; otherwise this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
