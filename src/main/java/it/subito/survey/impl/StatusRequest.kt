/*
 * Serializable wrapper holding one status string, encoded through kotlinx.serialization.
 */
package it.subito.survey.impl

import kotlinx.serialization.Serializable

@Serializable
data class StatusRequest(val status: String)
