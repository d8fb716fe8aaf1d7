/*
 * Declares suspending calls that fetch data by key, in full, by category page, or as a single
 * item.
 */
package remote

import java.io.Serializable

interface SuspendingFetcher {

    suspend fun requestData(key: String): Serializable

    suspend fun requestAll(): Serializable

    suspend fun requestPage(category: String, page: Int): Any?

    suspend fun requestItem(category: String, id: String?, page: Int): Any?
}
