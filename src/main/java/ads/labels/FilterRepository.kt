/*
 * Suspending filter lookups, each answering with an Either of an Origin or an Int.
 */
package ads.labels

import app.core.Either
import it.subito.shops.api.models.Shop
import search3.AdSearch

interface FilterRepository
{
    sealed class Origin {
        data object GenericOrigin : Origin() {
            /**
             * Gives the single origin a fixed readable name when printed.
             */
            override fun toString(): String = "Generic"
        }
    }

    suspend fun fetchFilters(search: AdSearch): Either<Origin, Int>
    suspend fun fetchFilterById(id: String): Either<Origin, Int>
    suspend fun countForShop(shop: Shop): Either<Origin, Int>
}
