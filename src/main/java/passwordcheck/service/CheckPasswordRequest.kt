/*
 * Serializable body for the password check call, carrying the password, a strategy name and a list
 * of user words.
 */
package passwordcheck.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CheckPasswordRequest(
    @SerialName("password") val password: String,
    @SerialName("strategy") val strategy: String,
    @SerialName("user_words") val userWords: List<String>
) {
    // Checks the password against the registration strategy
    constructor(password: String, userWords: List<String>)
        : this(password, "registrationComposition", userWords)
}
