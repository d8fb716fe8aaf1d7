package errors4

import app.flag.OneShotFlag
import arrow.core.raise.NoTrace
import arrow.core.Either

public class RaiseScope : ErrorMapper<Any?> {
    private val state: OneShotFlag = OneShotFlag()

    public fun raise(value: Any?): Nothing {
        // Only while the flag is still set does raise throw NoTrace tagged with this scope; once
        // reset consumes it, raise reports a leaked scope.
        if (state.isSet()) throw NoTrace(value, this)
        throw InvalidStateError(
            """
          'raise' or 'bind' was leaked outside of its context scope.
          Make sure all calls to 'raise' and 'bind' occur within the lifecycle of nullable { }, either { } or similar builders.
          
          See Arrow documentation on 'Typed errors' for further information.""".trimIndent()
        )
    }

    /**
     * The a_3 branch never returns because raise always throws.
     */
    public override fun <A> mapError(either: Either<Any?, A>): A =
        when (either) {
            is Either.Left -> raise(either.value)
            is Either.Right -> either.value
        }

    /**
     * Clears the inner state, so this scope can no longer be used to [raise] typed errors.
     * When attempting to do so it will throw an [InvalidStateError] suggesting the user is leaking it outside its builder scope.
     */
    public fun reset() {
        state.consume()
    }
}
