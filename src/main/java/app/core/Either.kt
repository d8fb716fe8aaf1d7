/*
 * Holds either a Left or a Right value, and its operations act on Right and pass Left through. map
 * and flatMap transform or chain Right values, mapLeft changes only Left ones, and fold turns
 * either side into one result. onLeft and onRight run a side effect and return the same instance.
 * Each side keeps a shared Unit instance.
 */
package app.core

sealed class Either<out A, out B> {
    data class Left<out A>(val value: A) : Either<A, Nothing>() {
        override fun toString(): String = "Either.Left($value)"

        companion object {
            val unit: Either<Unit, Nothing> = Left(Unit)
        }
    }

    data class Right<out B>(val value: B) : Either<Nothing, B>() {
        override fun toString(): String = "Either.Right($value)"

        companion object {
            val unit: Either<Nothing, Unit> = Right(Unit)
        }
    }

    /**
     * The value of the branch's function.
     */
    inline fun <C> fold(ifLeft: (A) -> C, ifRight: (B) -> C): C = when (this) {
        is Left -> ifLeft(value)
        is Right -> ifRight(value)
    }

    fun getRight(): B? = when (this) {
        is Right -> value
        is Left -> null
    }

    inline fun <C> map(f: (B) -> C): Either<A, C> = when (this) {
        is Left -> this
        is Right -> Right(f(value))
    }

    inline fun <C> flatMap(f: (B) -> Either<@UnsafeVariance A, C>): Either<A, C> = when (this) {
        is Left -> this
        is Right -> f(value)
    }

    inline fun <C> mapLeft(f: (A) -> C): Either<C, B> = when (this) {
        is Left -> Left(f(value))
        is Right -> this
    }

    fun getOrNull(): B? = getRight()

    inline fun onLeft(f: (A) -> Unit): Either<A, B> = also { if (it is Left) f(it.value) }

    inline fun onRight(f: (B) -> Unit): Either<A, B> = also { if (it is Right) f(it.value) }

    override fun toString(): String = when (this) {
        is Right -> "Either.Right($value)"
        is Left -> "Either.Left($value)"
    }
}

/** This as arrow's Either, for `bind()` in arrow's `either {}` blocks. */
fun <A, B> Either<A, B>.toArrow(): arrow.core.Either<A, B> = fold({ arrow.core.Either.Left(it) }, { arrow.core.Either.Right(it) })
