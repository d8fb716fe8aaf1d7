/*
 * Holds a callback URL together with the name of its parameter.
 */
package app.integration

data class CallbackData(val parameterName: String, val url: String)
