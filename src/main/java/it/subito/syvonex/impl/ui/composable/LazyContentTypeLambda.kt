package it.subito.syvonex.impl.ui.composable

/**
 * Maps a lazy list index to the content type of the item at that index.
 */
class LazyContentTypeLambda<T>(
    private val contentType: ((T) -> Any),
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Items that return equal content types let the lazy list reuse each other's compositions.
     * Index must be within items.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
