package it.subito.userdata.impl

import errors.errorMessage
import errors.isUnauthorized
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
        (pair == ("POLYMATHEIA:bad-user-name" to 400)) -> RegistrationError.ValidationError.BadUserNameError

        (pair == ("POLYMATHEIA:empty-user-name" to 400)) -> RegistrationError.ValidationError.EmptyUserNameError

        (pair == ("POLYMATHEIA:name-too-short" to 400)) -> RegistrationError.ValidationError.NameTooShortError

        (pair == ("POLYMATHEIA:name-too-long" to 400)) -> RegistrationError.ValidationError.NameTooLongError

        (pair == ("POLYMATHEIA:phone-number-already-exists" to 409)) -> RegistrationError.GenericError

        (pair == ("POLYMATHEIA:invalid-phone-number" to 422)) -> RegistrationError.GenericError

        (pair == ("POLYMATHEIA:birthdate-invalid" to 400)) -> RegistrationError.ValidationError.InvalidBirthdateError

        (pair == ("POLYMATHEIA:age-not-allowed" to 400)) -> RegistrationError.ValidationError.AgeNotAllowedError

        else -> RegistrationError.GenericError
    }
}
