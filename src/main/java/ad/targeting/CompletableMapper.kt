/*
 * Maps one argument according to a fixed case index: case 0 passes a nullable String through, case
 * 1 accepts a text layout result and returns Unit, and any other index turns an Either into one of
 * two static constants.
 */
package ad.targeting

import app.core.Either
import app.favorites.Error
import androidx.compose.ui.text.TextLayoutResult

/** Runs one of several lambda bodies, chosen by [caseIndex]. */
class CompletableMapper(
    val caseIndex: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            1 -> {
                val textLayoutResult = value as TextLayoutResult
                return Unit
            }
            // Null passes through unchanged, while a non-String value fails the cast.
            0 -> return value as String?
            else -> return when (val result = value as Either<Error, Unit>) {
                is Either.Left -> {
                    // A Left and a Right each return their own fixed constant, independent of the
                    // wrapped value.
                    val error = result.value as Error
                    io.reactivex.internal.operators.completable.d.d
                }
                is Either.Right -> {
                    val unit = result.value as Unit
                    io.reactivex.internal.operators.completable.i_2.d
                }
            }
        }
    }
}
