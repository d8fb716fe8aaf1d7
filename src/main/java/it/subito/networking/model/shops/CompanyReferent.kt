/*
 * Holds a person's optional name, job title and avatar, read from JSON (the job_title key) and
 * passed between Android components as a Parcelable.
 */
package it.subito.networking.model.shops

import android.os.Parcelable
import it.subito.networking.model.common.Picture
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CompanyReferent(
    val name: String? = null,

    @SerialName("job_title")
    val jobTitle: String? = null,

    val avatar: Picture? = null,
) : Parcelable
