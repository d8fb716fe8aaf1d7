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
     * Both branches return Unit, so fold only runs side effects and yields no value.
     */
    fun fold(ifLeft: (A) -> Unit, ifRight: (B) -> Unit) = when (this) {
        is Left -> ifLeft(value)
        is Right -> ifRight(value)
    }

    /**
     * Returns null for a Left, so a Right holding null looks the same as a Left here.
     */
    fun getRight(): B? = when (this) {
        is Right -> value
        is Left -> null
    }

    /**
     * Applies [transform] to a Right value; a Left passes through unchanged.
     */
    inline fun <C> map(transform: (B) -> C): Either<A, C> = when (this) {
        is Right -> Right(transform(value))
        is Left -> this
    }

    /**
     * Applies [transform] to a Left value; a Right passes through unchanged.
     */
    inline fun <C> mapLeft(transform: (A) -> C): Either<C, B> = when (this) {
        is Left -> Left(transform(value))
        is Right -> this
    }

    override fun toString(): String = when (this) {
        is Right -> "Either.Right($value)"
        is Left -> "Either.Left($value)"
    }
}
