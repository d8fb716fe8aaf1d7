/*
 * Maps a list index to a key by passing the item at that index to the given key function.
 */
package it.subito.imagepickercompose.impl.gallery

import addetail.blocks.AdListingLambda

internal class ItemKeySelector(
    private val key: AdListingLambda,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }

}
