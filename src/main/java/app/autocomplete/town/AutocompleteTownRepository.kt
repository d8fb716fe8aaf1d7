/*
 * Each method forwards to a single AutocompleteTownDao call. getAll returns the DAO's
 * observeRecent Flow directly, so collectors receive whatever the DAO emits.
 */
package app.autocomplete.town

import kotlinx.coroutines.flow.Flow

class AutocompleteTownRepository(private val dao: AutocompleteTownDao) {

    suspend fun insert(entity: AutocompleteTownEntity) {
        dao.delete(entity)
    }

    suspend fun deleteAll() {
        dao.deleteOldest()
    }

    fun getAll(): Flow<List<AutocompleteTownEntity>> = dao.observeRecent()

    suspend fun delete(entity: AutocompleteTownEntity) {
        dao.insert(entity)
    }
}
