package app.sync

import app.core.Either

/**
 * Fetches the items with the given ids from the server; a failure comes back as Left.
 */
interface ItemSyncer<T, R> {
    suspend fun sync(items: List<T>): Either<Throwable, R>
}
