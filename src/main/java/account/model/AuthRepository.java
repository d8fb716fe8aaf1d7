/*
 * Contract for signing in by email and password, as coroutine suspend functions whose Continuation
 * receives an Either with AuthStatus on the left.
 */
package account.model;

import org.jetbrains.annotations.NotNull;

import app.core.Either;
import kotlin.coroutines.Continuation;

public interface AuthRepository {

    Object authenticate(@NotNull String email, @NotNull String password, @NotNull Continuation<? super Either<? extends AuthStatus, AccountActivatedModel>> continuation);

    Object reauthenticate(@NotNull String email, @NotNull String password, @NotNull Continuation<? super Either<? extends AuthStatus, ? extends AccountStatus>> continuation);
}
