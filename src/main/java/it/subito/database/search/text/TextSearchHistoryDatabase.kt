/*
 * Saves text searches into Room through the DAO, first switching to the injected IO dispatcher so
 * callers on any coroutine context do not run the insert themselves.
 */
package it.subito.database.search.text

import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import search2.TextSearch
import search2.TextSearchHistoryRepository

class TextSearchHistoryDatabase(private val textSearchHistoryDao: TextSearchDao,
                                private val contextProvider: DispatcherProvider)
    : TextSearchHistoryRepository {

    override suspend fun save(item: TextSearch) {
        // The same query and category pair maps to the same composite key.
        withContext(contextProvider.ioDispatcher) {
            textSearchHistoryDao.insert(
                    TextSearchEntity(
                            item.query,
                            item.category
                    )
            )
        }
    }
}
