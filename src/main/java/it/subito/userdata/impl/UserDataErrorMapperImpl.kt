/*
 * Turns network failures into registration errors. Connection failures, non-HTTP failures and
 * unauthorized responses each get a fixed error, and any other HTTP failure is matched on its
 * error message and status code.
 */
package it.subito.userdata.impl

import app.network.errorMessage
import app.network.isUnauthorized
import network.ConnectionError
import network.HttpError
import network.NetworkError
import app.user.RegistrationError

class UserDataErrorMapperImpl: UserDataRequestFactory {

    override fun createRequest(error: NetworkError): RegistrationError = when {
        error is ConnectionError -> RegistrationError.ConnectionError.INSTANCE
        // After this branch, error is smart-cast to HttpError, so the later branches can read
        // error.code.
        error !is HttpError -> RegistrationError.GenericError.INSTANCE
        // An unauthorized response is treated the same as a logged-out session.
        error.isUnauthorized() -> RegistrationError.UnloggedError.INSTANCE
        else -> handlePolymatheiaErrors(error.errorMessage() to error.code)
    }

    /**
     * A branch matches only when both the message and the code are equal. For example,
     * "POLYMATHEIA:name-too-long" with 422 instead of 400 falls through to GenericError. A null
     * message or code also ends there.
     */
    private fun handlePolymatheiaErrors(pair: Pair<String?, Int?>): RegistrationError = when {
        (pair == ("POLYMATHEIA:bad-user-name" to 400)) -> RegistrationError.ValidationError.BadUserNameError.INSTANCE

        (pair == ("POLYMATHEIA:empty-user-name" to 400)) -> RegistrationError.ValidationError.EmptyUserNameError.INSTANCE

        (pair == ("POLYMATHEIA:name-too-short" to 400)) -> RegistrationError.ValidationError.NameTooShortError.INSTANCE

        (pair == ("POLYMATHEIA:name-too-long" to 400)) -> RegistrationError.ValidationError.NameTooLongError.INSTANCE

        (pair == ("POLYMATHEIA:phone-number-already-exists" to 409)) -> RegistrationError.GenericError.INSTANCE

        (pair == ("POLYMATHEIA:invalid-phone-number" to 422)) -> RegistrationError.GenericError.INSTANCE

        (pair == ("POLYMATHEIA:birthdate-invalid" to 400)) -> RegistrationError.ValidationError.InvalidBirthdateError.INSTANCE

        (pair == ("POLYMATHEIA:age-not-allowed" to 400)) -> RegistrationError.ValidationError.AgeNotAllowedError.INSTANCE

        else -> RegistrationError.GenericError.INSTANCE
    }
}
