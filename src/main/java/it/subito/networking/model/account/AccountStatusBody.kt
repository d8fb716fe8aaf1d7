package it.subito.networking.model.account

import com.google.gson.annotations.SerializedName

/**
 * A data class that represents the body of a
 * request to update the user's account status.
 *
 * @property status The current status of the user's
 * account; will always have the value of "ACTIVE".
 */
data class AccountStatusBody(

    @SerializedName("status")
    val status: String = "ACTIVE"

)
