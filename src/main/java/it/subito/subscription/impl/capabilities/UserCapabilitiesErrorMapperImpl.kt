package it.subito.subscription.impl.capabilities

import app.network.error.NetworkError
import app.network.isNetworkFailure

class UserCapabilitiesErrorMapperImpl : ErrorMapper {
    /**
     * Connectivity failures map to ConnectionError, and every other error becomes GenericError.
     */
    override fun map(error: NetworkError): CapabilityError =
        if (isNetworkFailure(error)) CapabilityError.ConnectionError else CapabilityError.GenericError
}
