package it.subito.networking.model.account

import com.google.gson.annotations.SerializedName

import it.subito.networking.models.geo.Geo

/**
 * A class that represents an account creation
 * profile for a new user to be added.
 *
 * @property username The username to be used
 * for the new user's account.
 * @property password The password to be used
 * for the new user's account.
 * @property termOfService A list of [TermOfService] objects
 * for the user's account.
 * @property sex An object that represents the gender
 * of the user; either [Sex.MALE] or [Sex.FEMALE].
 * @property name The person's name to be used for
 * their account.
 * @property birthday The person's birthdate to
 * be used for their account.
 * @property geo An optional field that stores the
 * location of the new user when creating the account.
 */
class NewUser(

        @field:SerializedName("username")
        val username: String?,

        @field:SerializedName("password")
        val password: String?,

        @field:SerializedName("tos")
        private val termOfService: List<TermOfService?>?,

        @field:SerializedName("sex")
        private val sex: Sex?,

        @field:SerializedName("name")
        private val name: String?,

        @field:SerializedName("birthdate")
        private val birthday: String?,

        @field:SerializedName("geo")
        private val geo: Geo?
) {

    override fun toString(): String {
        return "NewUser(" +
                "username=$username, " +
                "password=$password, " +
                "termOfService=$termOfService, " +
                "sex=$sex, " +
                "name=$name, " +
                "birthday=$birthday, " +
                "geo=$geo)"
    }

    /**
     * The lists compare element by element, so users with separate list instances of equal content
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewUser) return false

        if (username != other.username) return false
        if (password != other.password) return false
        if (termOfService != other.termOfService) return false
        if (sex != other.sex) return false
        if (name != other.name) return false
        if (birthday != other.birthday) return false
        if (geo != other.geo) return false

        return true
    }

    /**
     * Null fields hash as 0, so a user with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = username?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (termOfService?.hashCode() ?: 0)
        result = 31 * result + (sex?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (geo?.hashCode() ?: 0)
        return result
    }

    companion object {}

    /**
     * An enum class to be used for specifying the sex
     * of the user that is being created.
     */
    enum class Sex {

        /**
         * Gson writes and reads MALE as "m" and FEMALE as "f", not as the constant names, so
         * renaming the constants leaves the JSON unchanged.
         */
        @SerializedName("m")
        MALE,

        @SerializedName("f")
        FEMALE

    }

}
