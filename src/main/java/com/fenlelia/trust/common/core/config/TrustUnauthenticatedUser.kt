package com.fenlelia.trust.common.core.config

/**
 * The auth status when no user is signed in: the trust services are used without a token.
 */
object TrustUnauthenticatedUser : ConfigBase(0)
