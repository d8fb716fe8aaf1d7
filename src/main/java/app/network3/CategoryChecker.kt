/*
 * Declares a suspending check, keyed by user id and category id, that yields either a
 * ConnectionType or a Boolean.
 */
package app.network3

import app.core.Either
import app.event.SuspendTransformer

interface CategoryChecker : SuspendTransformer<CategoryChecker.Input, Either<ConnectionType, Boolean>> {
    data class Input(val userId: String, val categoryId: String)

    suspend fun checkDeletable(input: Input): Either<ConnectionType, Boolean>
}
