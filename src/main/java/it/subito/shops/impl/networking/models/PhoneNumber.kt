package it.subito.shops.impl.networking.models

import kotlinx.serialization.Serializable

/**
 * One of a shop's phone numbers with its label; both default to null.
 */
@Serializable
data class PhoneNumber(
    val label: String? = null,
    val value: String? = null
)
