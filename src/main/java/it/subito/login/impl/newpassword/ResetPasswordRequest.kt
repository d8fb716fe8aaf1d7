/*
 * Serializable request body carrying the new password and its otk.
 */
package it.subito.login.impl.newpassword

import kotlinx.serialization.Serializable

@Serializable
internal data class ResetPasswordRequest(
    val password: String,
    val otk: String,
)
