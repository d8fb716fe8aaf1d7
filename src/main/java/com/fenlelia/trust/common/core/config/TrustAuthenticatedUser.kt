package com.fenlelia.trust.common.core.config

/**
 * The signed-in case of the auth status (ConfigBase), carrying the sdrn and authToken together.
 */
data class TrustAuthenticatedUser(
    val sdrn: String,
    val authToken: String
) : ConfigBase(0)
