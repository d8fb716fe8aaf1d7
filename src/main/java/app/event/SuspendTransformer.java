package app.event;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface SuspendTransformer<I, O> {
    /**
     * Suspend signature: returns the output or a suspension marker, then resumes the continuation.
     */
    Object process(I input, @NotNull Continuation<? super O> continuation);
}
