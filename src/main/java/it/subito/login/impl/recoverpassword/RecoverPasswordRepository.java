package it.subito.login.impl.recoverpassword;

import app.core.Either;
import app.event.SuspendTransformer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RecoverPasswordRepository
        extends SuspendTransformer<String, Either<? extends RecoverPasswordError, ? extends Unit>> {

    /**
     * Suspending call: yields a RecoverPasswordError or Unit; the raw Object return may be the
     * coroutine suspension marker.
     */
    Object sendRecoveryEmail(@NotNull String email, @NotNull Continuation<? super Either<? extends RecoverPasswordError, Unit>> continuation);
}
