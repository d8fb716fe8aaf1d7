package app.subscription

import app.core.Either
import app.event.SuspendTransformer

/**
 * Result is either UserNotLogged or an Account, so callers must handle the logged-out side as well
 * as each account kind.
 */
interface SubscriptionFetcher :
    SuspendTransformer<Unit, Either<SubscriptionFetcher.UserNotLogged, SubscriptionFetcher.Account>> {

    override suspend fun load(): Either<UserNotLogged, Account>

    sealed interface UserNotLogged {

        // Fixed toString keeps log output to a bare name for each singleton.
        data object NotLogged : UserNotLogged {
            override fun toString() = "UserNotLogged"
        }
    }

    sealed interface Account {

        data object Unknown : Account {
            override fun toString() = "Unknown"
        }

        data object Private : Account {
            override fun toString() = "Private"
        }

        /**
         * Pro holds two separate category-id lists, and either may be empty.
         */
        data class Pro(
            val subscriptionCategoriesId: List<String>,
            val multigestionaliCategoriesId: List<String>,
        ) : Account
    }
}
