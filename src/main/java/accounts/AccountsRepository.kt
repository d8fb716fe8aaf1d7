package accounts

import app.core.Either
import it.subito.account.api.models.AdvertiserInfo
import it.subito.account.api.models.UserInfo

/**
 * A user's account data from the account services: contact info and the advertiser's record.
 */
interface AccountsRepository {

    suspend fun userInfo(userId: String): Either<Throwable, UserInfo>

    suspend fun advertiserInfo(userId: String): Either<Throwable, AdvertiserInfo>
}
