package it.subito.adv.impl.widget

import addetail.blocks.InformativeErrorLambda
import app.branotix.BranoTixItem

// Looks up the lazy list key of the item at the given index.
class ItemKeyLambda(
    private val key: InformativeErrorLambda,
    private val items: List<BranoTixItem>
) : (Int) -> Any {
    /**
     * Index must lie within items, or the list access throws.
     */
    override fun invoke(index: Int): Any = key(items[index]) as Any
}
