/*
 * Account status response body holding only the raw status string.
 */
package it.subito.signup.impl.accountactivation.network

import kotlinx.serialization.Serializable

@Serializable
internal data class AccountActivationNetworkStatusModel(val status: String)
