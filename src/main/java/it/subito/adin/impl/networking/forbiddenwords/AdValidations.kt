/*
 * Serializable request body mapping field keys to the values to validate.
 */
package it.subito.adin.impl.networking.forbiddenwords

import kotlinx.serialization.Serializable

@Serializable
data class AdValidations(
    val validations: Map<String, AdFieldValidation>? = emptyMap(),
)
