package usecase

import ads2.Ad
import app.core.Either

/** Whether the ad ([Pair.second]) is one of the shop's of the user [Pair.first] (IsAdFromShopImpl). */
interface IsAdFromShop {
    suspend fun execute(item: Pair<String, Ad>): Either<Throwable, Boolean>
}
