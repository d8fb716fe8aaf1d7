/*
 * Reduces a NetworkError to a CapabilityError. Failures flagged by isNetworkFailure become
 * ConnectionError, and any other error becomes GenericError.
 */
package it.subito.subscription.impl.capabilities

import network.NetworkError
import app.network.isNetworkFailure

class UserCapabilitiesErrorMapperImpl : ErrorMapper {
    override fun map(error: NetworkError): CapabilityError =
        if (error.isNetworkFailure()) CapabilityError.ConnectionError.INSTANCE else CapabilityError.GenericError.INSTANCE
}
