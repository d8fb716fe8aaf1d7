package it.subito.shops.impl.usecase

import ads2.Ad
import app.core.Either
import app.core.Either.Left
import app.core.Either.Right
import it.subito.shops.api.exceptions.UserShopNotFoundException
import repository.ShopDetailRepository
import usecase.IsAdFromShop

class IsAdFromShopImpl(
    private val shopDetailRepository: ShopDetailRepository,
) : IsAdFromShop {

    /**
     * item.first is the user id whose shop is looked up. item.second is the ad being checked.
     */
    override suspend fun execute(item: Pair<String, Ad>): Either<Throwable, Boolean> {

        return when (val repositoryResponse = shopDetailRepository.getShopFromUserId(item.first)) {
            is Right -> {
                // An ad counts only when its category id is in proCategories. For example, [2, 4]
                // with category 4 gives true.
                val isAdFromShop = repositoryResponse.value.proCategories.contains(item.second.category.id)
                Right(isAdFromShop)
            }

            is Left -> {
                // A shop that cannot be found means the ad is not from a shop
                when (val error = repositoryResponse.value) {
                    is UserShopNotFoundException -> Right(false)
                    else -> Left(error)
                }
            }
        }
    }
}
