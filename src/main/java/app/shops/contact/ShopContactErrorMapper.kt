/*
 * Translates HTTP failures from the shop contact request into TypedError values. Each carries a
 * string resource and, for field validation failures, a key naming the form field at fault. For
 * bad request and not found responses the result depends on the error code in the response body.
 * Server, payload-size and other statuses map by status code alone. Anything unrecognised falls
 * back to the default message.
 */
package app.shops.contact

import androidx.annotation.StringRes
import app.network.errorDetail
import errors2.ErrorMapper
import java.net.HttpURLConnection
import retrofit2.HttpException

class ShopContactErrorMapper : ErrorMapper() {

    /**
     * Default message resource. defaultStringRes returns it, and every unrecognised or non-field
     * error here uses it.
     */
    @StringRes
    private val defaultMessageRes: Int = 2132019745

    override fun defaultStringRes(): Int = defaultMessageRes

    /**
     * Dispatches first on the HTTP status. Only 400 and 404 go on to inspect the body's error
     * code.
     */
    override fun fromHttpException(httpException: HttpException): TypedError {
        return when (httpException.code()) {
            // 400 and 404 share this branch. A missing error detail or an unknown code gives the
            // default message with no field key. For example, a 400 with SHOPS:contact-phone-short
            // returns a phone-keyed error. Some codes share one resource, such as
            // contact-name-only-numeric with contact-name-invalid, and contact-email-short with
            // contact-email-invalid.
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_NOT_FOUND,
            -> when (httpException.errorDetail()?.errorCode) {
                "SHOPS:shop-not-found" -> TypedError(defaultMessageRes)
                "SHOPS:contact-accept-tos-missing" -> TypedError(defaultMessageRes)
                "SHOPS:contact-name-missing" ->
                    TypedError(2132019748, VALIDATION_ERROR_KEY_NAME)
                "SHOPS:contact-email-missing" ->
                    TypedError(
                        2132019743,
                        VALIDATION_ERROR_KEY_EMAIL,
                    )
                "SHOPS:contact-phone-invalid" ->
                    TypedError(
                        2132019750,
                        VALIDATION_ERROR_KEY_PHONE,
                    )
                "SHOPS:contact-body-missing" ->
                    TypedError(2132019737, VALIDATION_ERROR_KEY_BODY)
                "SHOPS:contact-name-long" ->
                    TypedError(2132019747, VALIDATION_ERROR_KEY_NAME)
                "SHOPS:contact-email-short" ->
                    TypedError(
                        2132019740,
                        VALIDATION_ERROR_KEY_EMAIL,
                    )
                "SHOPS:contact-email-long" ->
                    TypedError(
                        2132019742,
                        VALIDATION_ERROR_KEY_EMAIL,
                    )
                "SHOPS:contact-name-only-numeric" ->
                    TypedError(
                        2132019746,
                        VALIDATION_ERROR_KEY_NAME,
                    )
                "SHOPS:contact-name-short" ->
                    TypedError(2132019749, VALIDATION_ERROR_KEY_NAME)
                "SHOPS:contact-name-invalid" ->
                    TypedError(
                        2132019746,
                        VALIDATION_ERROR_KEY_NAME,
                    )
                "SHOPS:shop-id-invalid" -> TypedError(
                    defaultMessageRes,
                )
                "SHOPS:contact-phone-short" ->
                    TypedError(
                        2132019752,
                        VALIDATION_ERROR_KEY_PHONE,
                    )
                "SHOPS:contact-phone-long" ->
                    TypedError(2132019751, VALIDATION_ERROR_KEY_PHONE)
                "SHOPS:contact-email-invalid" ->
                    TypedError(
                        2132019740,
                        VALIDATION_ERROR_KEY_EMAIL,
                    )
                "SHOPS:invalid-json" -> TypedError(
                    defaultMessageRes,
                )
                "SHOPS:contact-body-not-suitable" -> TypedError(
                    defaultMessageRes,
                )
                "SHOPS:contact-body-short" ->
                    TypedError(2132019738, VALIDATION_ERROR_KEY_BODY)
                "SHOPS:contact-body-long" ->
                    TypedError(2132019736, VALIDATION_ERROR_KEY_BODY)
                else -> TypedError(defaultMessageRes)
            }
            // 500 and 503 share one message resource, which is separate from the default.
            HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_UNAVAILABLE ->
                TypedError(2132018279)
            // 413 gets its own message resource with no field key.
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> TypedError(2132018247)
            // 429 is listed on its own, but it returns the same default message as the else
            // branch.
            429 -> TypedError(defaultMessageRes)
            else -> TypedError(defaultMessageRes)
        }
    }

    /**
     * Field keys attached to validation errors. Body is 0, name 1, email 2 and phone 3. Every
     * error code for a given field reuses that field's key.
     */
    companion object {
        private const val VALIDATION_ERROR_KEY_NAME = 1
        private const val VALIDATION_ERROR_KEY_EMAIL = 2
        private const val VALIDATION_ERROR_KEY_PHONE = 3
        private const val VALIDATION_ERROR_KEY_BODY = 0
    }
}
