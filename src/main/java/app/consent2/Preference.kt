package app.consent2

import com.google.gson.annotations.SerializedName

/**
 * One consent purpose in a saved-preferences event, with its status ("agree" or "disagree").
 */
data class Preference(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String
)
