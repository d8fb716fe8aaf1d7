/*
 * Checks the length of the form's name and returns the whole form, as Right when it is valid or as
 * Left carrying a name error.
 */
package it.subito.userdata.impl

import app.core.Either

class NameValidator {

    fun validateName(form: UserDataFormViewState): Either<UserDataFormViewState, UserDataFormViewState> {
        // For example, an empty name gets the empty-name error, "a" gets the minimum-length error,
        // and "ab" passes unchanged.
        val (valid, nameViewState) = when (form.name.value.length) {
            0    -> false to form.name.copy(errorResId = R.string.profile_error_emptyName)
            1    -> false to form.name.copy(errorResId = R.string.profile_error_minUserLen)
            else -> true to form.name
        }

        return (if (valid) Either.Right(form.copy(name = nameViewState))
                else Either.Left(form.copy(name = nameViewState)))
    }
}
