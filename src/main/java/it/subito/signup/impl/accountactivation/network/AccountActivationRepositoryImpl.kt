/*
 * Implements account authentication against the activation service on the IO dispatcher.
 * authenticate activates the account and returns its ids, and reauthenticate reads the current
 * status. Both send the token as a Bearer Authorization header. Both pass failures through the
 * shared error mapper, so callers get an Either of AuthStatus or the result.
 */
package it.subito.signup.impl.accountactivation.network

import account.model.AccountActivatedModel
import account.model.AccountStatus
import account.model.AuthRepository
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext

internal data class AccountActivationRepositoryImpl(
    private val contextProvider: DispatcherProvider,
    val accountActivationService: AccountActivationService,
    val errorMapper: AccountActivationApi
) : AuthRepository {

    override suspend fun authenticate(userId: String, token: String) = withContext(contextProvider.ioDispatcher) {
        accountActivationService.activateAccount(userId, "Bearer $token")
            .mapLeft {
                errorMapper.activate(it)
            }
            .map {
                // Only the two ids are copied, so the network model never leaves the repository.
                AccountActivatedModel(userId = it.userId, trackingId = it.trackingId)
            }
    }

    override suspend fun reauthenticate(token: String, userId: String) = withContext(contextProvider.ioDispatcher) {
        accountActivationService.getAccountStatus(userId, "Bearer $token")
            .mapLeft {
                errorMapper.activate(it)
            }
            .map {
                // Any status other than "active" is treated as unverified.
                when (it.status.lowercase()) {
                    "active" -> AccountStatus.ACTIVE
                    "unverified" -> AccountStatus.UNVERIFIED
                    else -> AccountStatus.UNVERIFIED
                }
            }
    }
}
