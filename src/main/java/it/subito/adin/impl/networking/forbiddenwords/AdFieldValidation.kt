/*
 * Serializable wrapper carrying one ad field's text value to be validated.
 */
package it.subito.adin.impl.networking.forbiddenwords

import kotlinx.serialization.Serializable

@Serializable
data class AdFieldValidation(
    val value: String,
)
