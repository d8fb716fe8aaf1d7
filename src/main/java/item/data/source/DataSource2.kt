package item.data.source

/**
 * All three calls suspend, so callers need a coroutine.
 */
interface DataSource2 {
    suspend fun loadAll(): DataInfo
    suspend fun saveItem(item: String): DataInfo
    suspend fun loadItem(id: String): DataInfo
}
