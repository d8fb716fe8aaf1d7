package it.subito.promote.impl.domain

import app.core.Either
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee
import promote.input.PromoteFeeUseCase

/** The publication fee of a category (an ad's paid renewal): none given is [PromoteException.Unknown]. */
internal class GetPublicationFeeUseCaseImpl(private val dataSource: PromoteDataSource) : PromoteFeeUseCase {

    override suspend fun process(input: PromoteFeeUseCase.PromoteFeeInput): Either<PromoteException, Fee> =
        when (val fee = dataSource.getPublicationFee(input.categoryId)) {
            is Either.Right -> fee.value?.let { Either.Right(it) } ?: Either.Left(PromoteException.Unknown)
            is Either.Left -> fee
        }
}
