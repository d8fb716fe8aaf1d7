package it.subito.login.impl

/**
 * The error key of a failed resume login (after the second factor), as [LoginPlaceholder.errorKeyForError] maps it.
 */
sealed interface ResumeLoginErrorKey

data object ResumeLoginGenericError : ResumeLoginErrorKey

data object ResumeLoginInvalidTokenError : ResumeLoginErrorKey

data object ResumeLoginUnverifiedTokenError : ResumeLoginErrorKey
