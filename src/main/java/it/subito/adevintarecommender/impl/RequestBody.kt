/*
 * Serializable request payload that sends the actor id under the JSON key sptActorId.
 */
package it.subito.adevintarecommender.impl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestBody(
    @SerialName("sptActorId") val actorId: String
)
