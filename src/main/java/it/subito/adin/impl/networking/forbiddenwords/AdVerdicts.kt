/*
 * Serializable response mapping field keys to verdicts, empty when the field is absent.
 */
package it.subito.adin.impl.networking.forbiddenwords

import kotlinx.serialization.Serializable

@Serializable
data class AdVerdicts(val verdicts: Map<String, AdFieldVerdict>? = emptyMap())
