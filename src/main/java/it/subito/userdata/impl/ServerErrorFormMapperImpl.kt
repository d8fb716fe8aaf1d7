/*
 * Turns a server validation error into a form error. Name problems mark the name field, while the
 * age error and any other error mark the birthdate field. Each case copies the form, so the caller
 * gets a new state and the other fields keep their values.
 */
package it.subito.userdata.impl

import androidx.annotation.StringRes
import app.user.RegistrationError
import app.user.RegistrationError.ValidationError.AgeNotAllowedError
import app.user.RegistrationError.ValidationError.BadUserNameError
import app.user.RegistrationError.ValidationError.EmptyUserNameError
import app.user.RegistrationError.ValidationError.NameTooLongError
import app.user.RegistrationError.ValidationError.NameTooShortError

internal class ServerErrorFormMapperImpl : UserDataReducer {

    private fun UserDataFormViewState.withErrorMessage(
        @StringRes errorResId: Int,
    ) = copy(
        name = name.copy(errorResId = errorResId),
    )

    override fun reduce(
        form: UserDataFormViewState,
        serverError: RegistrationError.ValidationError,
    ): UserDataFormViewState {
        // Each case compares by equality with an error's INSTANCE, so a BadUserNameError yields
        // the form with profile_error_badUserName on its name field.
        return when (serverError) {
            BadUserNameError.INSTANCE -> form.withErrorMessage(R.string.profile_error_badUserName)
            EmptyUserNameError.INSTANCE -> form.withErrorMessage(R.string.profile_error_emptyName)
            NameTooLongError.INSTANCE, NameTooShortError.INSTANCE -> form.withErrorMessage(R.string.profile_error_minUserLen)
            AgeNotAllowedError.INSTANCE -> form.copy(
                birthdate = form.birthdate.copy(errorResId = R.string.profile_age_not_allowed)
            )
            else -> form.copy(
                birthdate = form.birthdate.copy(errorResId = R.string.profile_generic_error)
            )
        }
    }
}
