package it.subito.userdata.impl

import androidx.appcompat.graphics.drawable.a_2
import app.network.errorMessage
import app.network.isUnauthorized
import app.user.ConnectionError
import network.HttpError
import network.NetworkError
import app.user.RegistrationError

class UserDataErrorMapperImpl: UserDataRequestFactory {

    /**
     * Order matters: connection failures first, then any non-HTTP error, so later branches only
     * see HttpError and can read its code.
     */
    override fun createRequest(error: NetworkError): RegistrationError = when {
        error is ConnectionError -> RegistrationError.ConnectionError
        error !is HttpError -> RegistrationError.GenericError
        // An unauthorized response never reaches the message table below.
        error.isUnauthorized() -> RegistrationError.UnloggedError
        else -> handlePolymatheiaErrors(error.errorMessage() to error.code)
    }

    /**
     * Tried top to bottom and the first match wins; a pair matching none becomes GenericError.
     */
    private fun handlePolymatheiaErrors(pair: Pair<String?, Int?>): RegistrationError = when {
        a_2.g("POLYMATHEIA:bad-user-name", 400, pair) -> RegistrationError.ValidationError.BadUserNameError

        a_2.g("POLYMATHEIA:empty-user-name", 400, pair) -> RegistrationError.ValidationError.EmptyUserNameError

        a_2.g("POLYMATHEIA:name-too-short", 400, pair) -> RegistrationError.ValidationError.NameTooShortError

        a_2.g("POLYMATHEIA:name-too-long", 400, pair) -> RegistrationError.ValidationError.NameTooLongError

        a_2.g("POLYMATHEIA:phone-number-already-exists", 409, pair) -> RegistrationError.GenericError

        a_2.g("POLYMATHEIA:invalid-phone-number", 422, pair) -> RegistrationError.GenericError

        a_2.g("POLYMATHEIA:birthdate-invalid", 400, pair) -> RegistrationError.ValidationError.InvalidBirthdateError

        a_2.g("POLYMATHEIA:age-not-allowed", 400, pair) -> RegistrationError.ValidationError.AgeNotAllowedError

        else -> RegistrationError.GenericError
    }
}
