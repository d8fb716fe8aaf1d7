package it.subito.adv.impl.widget

import app.branotix.BranoTixItem

// Looks up the lazy list content type of the item at the given index.
class ItemContentTypeLambda(
    private val contentType: NullReturningFunction,
    private val items: List<BranoTixItem>
) : (Int) -> Any? {
    /**
     * Index must lie within items; a null content type passes through.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
