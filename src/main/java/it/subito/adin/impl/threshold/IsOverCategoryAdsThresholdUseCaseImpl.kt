/*
 * Answers whether a user is over the ad threshold for a category. process only delegates to
 * checkDeletable, which fetches the status from the service and keeps just its isOver flag.
 */
package it.subito.adin.impl.threshold

import app.core.Either
import network.NetworkError
import app.network.isNetworkFailure
import app.network3.CategoryChecker
import app.network3.ConnectionType

internal class IsOverCategoryAdsThresholdUseCaseImpl(
    private val thresholdService: ThresholdService,
) : CategoryChecker {

    override suspend fun process(input: CategoryChecker.Input): Either<ConnectionType, Boolean> = checkDeletable(input)

    override suspend fun checkDeletable(input: CategoryChecker.Input): Either<ConnectionType, Boolean> {
        // The first stage keeps any error unchanged and drops every field of the status except
        // isOver.
        val isOverResult: Either<NetworkError, Boolean> =
            when (val result = thresholdService.fetchThresholdStatus(input.userId, input.categoryId)) {
                is Either.Right -> Either.Right(result.value.isOver)
                is Either.Left -> result
            }
        // Errors are narrowed to two kinds: a network failure becomes NetworkType and any other
        // error becomes UnknownType.
        return when (isOverResult) {
            is Either.Right -> Either.Right(isOverResult.value)
            is Either.Left -> Either.Left(
                if (isOverResult.value.isNetworkFailure()) {
                    ConnectionType.NetworkType.INSTANCE
                } else {
                    ConnectionType.UnknownType.INSTANCE
                },
            )
        }
    }
}
