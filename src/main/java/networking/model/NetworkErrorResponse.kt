/*
 * Every field is nullable with a null default, so a body that lacks a key still decodes, with that
 * field left null; [firstError] reads the nested [ErrorInfo] list, whose optional [ErrorDetail]
 * carries a session token.
 */
package networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON error body of the API gateway, read with kotlinx.serialization (the Gson form is
 * it.subito.networking.api.model.ErrorResponse).
 */
@Serializable
data class NetworkErrorResponse(
    @SerialName("code") val code: Int? = null,
    @SerialName("errors") val errors: List<ErrorInfo>? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("backoff_time_ms") val backoffTime: Long? = null,
    @SerialName("timeout_ms") val timeout: Long? = null,
) {

    /**
     * Null both when "errors" is absent and when it is an empty list.
     */
    val firstError: ErrorInfo?
        get() = errors?.firstOrNull()

    /**
     * One entry of "errors"; some Kotlin names differ from their JSON keys, e.g. "info" fills
     * description and "detail" fills details.
     */
    @Serializable
    data class ErrorInfo(
        @SerialName("info") val description: String? = null,
        @SerialName("error_code") val errorCode: String? = null,
        @SerialName("reason") val reason: String? = null,
        @SerialName("field_name") val fieldName: String? = null,
        @SerialName("detail") val details: ErrorDetail? = null,
    )

    /**
     * Maps only the "session_token" key, which is null when the detail object lacks it.
     */
    @Serializable
    data class ErrorDetail(@SerialName("session_token") val sessionToken: String? = null)
}
