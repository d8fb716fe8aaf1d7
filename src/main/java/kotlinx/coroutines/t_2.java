/*
 * A D0_2 subtype implementing s_2. b() reads the current state from V() and either throws or
 * returns the value unwrapped by F0_2.g. q records a failure by passing it to b0 inside an x. k
 * hands its continuation to H and returns H's result.
 */
package kotlinx.coroutines;

final class t_2<T> extends D0_2 implements s_2<T> {
    public t_2(boolean active) {
        super(active);
    }

    @java.lang.Override
    public final T b() {
        try {
            java.lang.Object state = V();
            // A q0_2 state is rejected with the "not completed yet" IllegalStateException, so b()
            // must only be called after completion.
            if (state instanceof q0_2) {
                throw new java.lang.IllegalStateException("This job has not completed yet");
            } else if (state instanceof x) {
                // An x state throws the Throwable stored in its field a, so a recorded failure
                // surfaces as the original exception object.
                throw ((x) state).a;
            } else
                return (T) F0_2.g(state);
        } catch (java.lang.Throwable thrown) {
            // Every Throwable, including the two thrown just above, passes through rethrow. This
            // lets checked exceptions leave b() without a throws clause.
            throw rethrow(thrown);
        }
    }

    @java.lang.Override
    public final java.lang.Object k(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<? super T> continuation) {
        java.lang.Object result = H(continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @java.lang.Override
    public final boolean q(@org.jetbrains.annotations.NotNull java.lang.Throwable exception) {
        // The false argument makes the new x start with its handled flag at 0.
        return b0(new x(exception, false));
    }

    // Rethrows a checked throwable without declaring it.
    private static <E extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws E {
        // E is inferred at the call site, so this cast is unchecked and the same object is thrown
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (E) thrown;
    }
}
