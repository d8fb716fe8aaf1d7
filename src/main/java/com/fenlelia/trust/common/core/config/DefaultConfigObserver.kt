/*
 * Supplies an observer that always reports an unauthenticated user and never calls failure.
 */
package com.fenlelia.trust.common.core.config

class DefaultConfigObserver : ConfigObserver {
    override fun notifyChanged(authStatus: (ConfigBase) -> Unit, failure: (Throwable) -> Unit, forceReload: Boolean) {
        authStatus(TrustUnauthenticatedUser)
    }
}
