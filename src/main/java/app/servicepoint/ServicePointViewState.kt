package app.servicepoint

import it.subito.transactions.api.common.domain.ServicePoint

/**
 * The service point that the detail screen shows.
 */
data class ServicePointViewState(val servicePoint: ServicePoint)
