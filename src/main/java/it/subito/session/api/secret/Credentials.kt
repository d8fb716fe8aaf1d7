/*
 * Models stored login credentials as a sealed, serializable hierarchy of three kinds, each tagged
 * in serialized form by its type constant. Each kind decides its own validity from string
 * emptiness alone.
 */
package it.subito.session.api.secret

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed class Credentials {
    abstract val username: String

    /**
     * Defaults to false, so a subtype that does not override it counts as invalid.
     */
    open val isValid: Boolean
        get() = false

    @Serializable
    @Keep
    @SerialName(TYPE_USER_PWD)
    data class UserPwd(
        override val username: String,
        val password: String
    ) : Credentials() {
        /**
         * Both fields must be non-empty; username "a" with an empty password is invalid.
         */
        override val isValid: Boolean
            get() = username.isNotEmpty() && password.isNotEmpty()
    }

    @Serializable
    @Keep
    @SerialName(TYPE_FACEBOOK)
    data class Facebook(
        override val username: String,
        @SerialName(KEY_ID_TOKEN) val token: String
    ) : Credentials() {
        /**
         * Only the username is checked, so an empty token still passes.
         */
        override val isValid: Boolean
            get() = username.isNotEmpty()
    }

    @Serializable
    @Keep
    @SerialName(TYPE_GOOGLE)
    data class Google(
        override val username: String,
        val idToken: String
    ) : Credentials() {
        override val isValid: Boolean
            get() = username.isNotEmpty()
    }

    companion object {
        const val TYPE_USER_PWD = "userpwd"
        const val TYPE_FACEBOOK = "facebook"
        const val TYPE_GOOGLE = "google"
        const val KEY_USERNAME = "username"
        const val KEY_PASSWORD = "password"
        const val KEY_ID_TOKEN = "idToken"
    }
}
