package it.subito.login.impl.repository;

import it.subito.login.impl.ResumeLoginException;

import org.jetbrains.annotations.NotNull;

/**
 * Turns any failure into a ResumeLoginException; both the input and the result are never null.
 */
public interface ResumeLoginExceptionMapper {

    /**
     * Map the given throwable into  a re-login exception
     * @return {@link ResumeLoginException}
     */
    @NotNull
    ResumeLoginException toResumeLoginException(@NotNull Throwable throwable);
}
