package promote.fees

import it.subito.promote.impl.domain.PromoteDataSource
import promote.input.PromoteOptionsUseCase

/**
 * Returns information about promotions for the given input.
 *
 * @param[dataSource] single access point to Promote-related data.
 * @see [PromoteDataSource]
 */
class PromoteStatusUseCase(
    private val dataSource: PromoteDataSource,
) : PromoteOptionsUseCase {
    override suspend fun execute(input: PromoteOptionsUseCase.PromoteFeeInput): PromoteOptionsApiEntity {
        // Only categoryId from the input is used to fetch the options.
        return dataSource.fetchPromoteOptions(input.categoryId)
    }
}
