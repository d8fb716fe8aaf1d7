/*
 * Pairs a parameter name with a URL as one immutable value.
 */
package callback.query

data class CallbackQueryParams(
    val parameterName: String,
    val url: String,
)
