package it.subito.login.impl.repository;

import it.subito.session.api.exceptions.LoginException;

import org.jetbrains.annotations.NotNull;

/**
 * Turns any failure into a LoginException; both the input and the result are never null.
 */
public interface LoginExceptionMapper {

    /**
     * Map the given throwable into login exception
     * @return {@link LoginException}
     */
    @NotNull
    LoginException toLoginException(@NotNull Throwable throwable);
}
