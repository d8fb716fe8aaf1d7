/*
 * Serializable key and boolean pair; each field defaults to null when absent.
 */
package it.subito.signup.impl

import kotlinx.serialization.Serializable

@Serializable
internal data class TermOfService(
    val key: String? = null,
    val value: Boolean? = null
)
