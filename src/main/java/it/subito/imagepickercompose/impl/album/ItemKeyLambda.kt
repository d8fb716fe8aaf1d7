/*
 * Adapts ImageLambda to index-based key lookup by applying it to the item at that index.
 */
package it.subito.imagepickercompose.impl.album

import addetail.blocks.ImageLambda

private class ItemKeyLambda(
    private val key: ImageLambda,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
