package it.subito.login.impl;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Maps a failed resume login to its error key. Has no fields, so every instance is identical.
 */
@StabilityInferred(parameters = 1)
public final class LoginPlaceholder {
    public LoginPlaceholder() {
    }

    public final ResumeLoginErrorKey errorKeyForError(ResumeLoginException error) {
        if (error == ResumeLoginException.InvalidToken.INSTANCE) {
            return ResumeLoginInvalidTokenError.INSTANCE;
        }
        if (error == ResumeLoginException.UnverifiedToken.INSTANCE) {
            return ResumeLoginUnverifiedTokenError.INSTANCE;
        }
        return ResumeLoginGenericError.INSTANCE;
    }
}
