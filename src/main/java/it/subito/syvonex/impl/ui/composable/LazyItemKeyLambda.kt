package it.subito.syvonex.impl.ui.composable

/**
 * Maps a lazy list index to the key of the item at that index.
 */
class LazyItemKeyLambda<T>(
    private val key: ((T) -> Any),
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Index must be within items. Compose lazy lists need each key to be unique, so duplicate keys
     * from key() make the list throw.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
