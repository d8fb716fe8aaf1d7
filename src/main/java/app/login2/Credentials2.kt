/*
 * Serializable username and password pair sent as the login body.
 */
package app.login2

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(
    private val username: String,
    private val password: String,
)
