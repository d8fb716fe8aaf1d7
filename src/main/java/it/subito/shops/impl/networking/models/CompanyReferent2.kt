/*
 * Holds a referent's name, job title and avatar picture as decoded from JSON.
 */
package it.subito.shops.impl.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so payloads that omit a key still decode.
 */
@Serializable
data class CompanyReferent(
    @SerialName("name")
    val name: String? = null,

    @SerialName("job_title")
    val jobTitle: String? = null,

    @SerialName("avatar")
    val avatar: Picture? = null
)
