package it.subito.promote.impl.domain

import app.core.Either
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee

interface PromoteDataSource {
    /**
     * Left carries the failure; Right carries the publication fee of the given category, null when it has none.
     */
    suspend fun getPublicationFee(adId: String): Either<PromoteException, Fee?>
}
