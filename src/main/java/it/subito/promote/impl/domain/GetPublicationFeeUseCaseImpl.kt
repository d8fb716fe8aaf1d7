package it.subito.promote.impl.domain

import app.core.Either
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee
import promote.input.PromoteFeeUseCase

/** The publication fee of a category (an ad's paid renewal): none given (null) renews the ad for free. */
internal class GetPublicationFeeUseCaseImpl(private val dataSource: PromoteDataSource) : PromoteFeeUseCase {

    override suspend fun process(input: PromoteFeeUseCase.PromoteFeeInput): Either<PromoteException, Fee?> =
        dataSource.getPublicationFee(input.categoryId)
}
