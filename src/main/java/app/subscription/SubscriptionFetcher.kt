package app.subscription

import app.core.Either
import app.event.SuspendTransformer

/**
 * Result is either UserState (not logged) or an AccountType, so callers must handle the logged-out side as well
 * as each account kind.
 */
interface SubscriptionFetcher :
    SuspendTransformer<Unit, Either<SubscriptionFetcher.UserState, SubscriptionFetcher.AccountType>> {

    suspend fun load(): Either<UserState, AccountType>

    override suspend fun process(input: Unit) = load()

    sealed interface UserState {

        // Fixed toString keeps log output to a bare name for each singleton.
        data object NotLogged : UserState {
            override fun toString() = "UserNotLogged"
        }
    }

    sealed interface AccountType {

        data object Unknown : AccountType {
            override fun toString() = "Unknown"
        }

        data object Private : AccountType {
            override fun toString() = "Private"
        }

        /**
         * Pro holds two separate category-id lists, and either may be empty.
         */
        data class Pro(
            val categories: List<String>,
            val multiGestionaliCategories: List<String>,
        ) : AccountType {

            /** The categories in which the pro user manages ads through a multi-management tool. */
            fun ids(): List<String> = multiGestionaliCategories
        }
    }
}
