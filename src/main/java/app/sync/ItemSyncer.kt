package app.sync

/**
 * Elements are star-projected, so implementations must check each element's type themselves.
 */
interface ItemSyncer {
    suspend fun sync(items: List<*>)
}
