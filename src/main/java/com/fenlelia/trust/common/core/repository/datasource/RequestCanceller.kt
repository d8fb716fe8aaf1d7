package com.fenlelia.trust.common.core.repository.datasource

/** A data source whose requests can be cancelled by the id it returned for them. */
interface RequestCanceller {
    fun cancel(requestId: String?)
}
