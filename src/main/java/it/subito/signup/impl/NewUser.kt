package it.subito.signup.impl

import it.subito.networking.models.geo.Geo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a partially filled form can still be built. The JSON names of
 * termOfService and birthday come from their SerialName, not from the property names.
 */
@Serializable
internal data class NewUser(
    /**
     * User's email.
     */
    val username: String? = null,

    /**
     * User's password.
     */
    val password: String? = null,

    /**
     * User's agreement with terms.
     */
    @SerialName("tos")
    val termOfService: List<TermOfService>? = null,

    /**
     * User's gender.
     */
    val sex: Sex? = null,

    /**
     * User's name.
     */
    val name: String? = null,

    /**
     * User's birthday.
     */
    @SerialName("birthdate")
    val birthday: String? = null,

    /**
     * User's geographic information.
     */
    val geo: Geo? = null
) {

    /**
     * Written as the single letters "m" and "f", so renaming the constants leaves the wire value
     * unchanged.
     */
    @Serializable
    enum class Sex {
        /** Identifies a male user. */
        @SerialName("m")
        MALE,

        /** Identifies a female user. */
        @SerialName("f")
        FEMALE
    }
}
