/*
 * Builds one of three dependencies chosen by a numeric id, taking its inputs from two untyped
 * providers whose concrete types must match that id. Id 0 wires the accounts repository and id 1
 * the saved searches repository. Any other id yields a hashed identifier string for the current
 * session.
 */
package it.subito.account.impl.repository

import billinginfo.BillingInfoServiceProvider
import app.messaging.factory.ServiceProvider
import it.subito.savedsearches.impl.SavedSearchesRepositoryImpl2
import java.math.BigInteger
import java.security.MessageDigest
import app.address.Provider2
import session.SessionState
import session.isLoggedIn
import sessionstatus.SessionStatusProvider
import badge.counter.SavedSearchDao
import app.util2.Supplier
import transactions.toggles.TransactionsProviderFactory
import app.transactions.wiring.ModelFactory

/**
 * Builds the dependency selected by [providerId] from the two given providers.
 */
internal class DependencyProvider<T : Any>(
    @JvmField val providerId: Int,
    private val secondArgumentProvider: Provider2<*>,
    private val firstArgumentProvider: Supplier<*>,
) : Provider2<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (providerId) {
        // Here the first provider itself, not the value it supplies, is cast to the service
        // provider type.
        0 -> AccountsRepositoryImpl(
            userInfoService = (firstArgumentProvider as BillingInfoServiceProvider).get(),
            accountInfoService = (secondArgumentProvider as ModelFactory).get(),
        )

        1 -> SavedSearchesRepositoryImpl2(
            savedSearchDao = firstArgumentProvider.get() as SavedSearchDao,
            remoteDataSource = (secondArgumentProvider as TransactionsProviderFactory).get(),
        )

        else -> {
            val sessionState = firstArgumentProvider.get() as SessionStatusProvider
            val pulseEnv = (secondArgumentProvider as ServiceProvider).get()

            // MD5 hex of the logged-in user id, or of the pulse environment id otherwise
            val sessionStatus = sessionState.sessionStatus
            // BigInteger with signum 1 keeps the digest positive. toString(16) drops leading zero
            // digits, so a digest starting with byte 0x0a prints 31 characters, and padStart
            // restores the leading 0 to give 32.
            val result = when {
                sessionStatus.isLoggedIn() -> (sessionStatus as SessionState.LoggedIn).userId
                else -> pulseEnv.label
            }?.let { value ->
                MessageDigest
                    .getInstance("MD5")
                    .digest(value.toByteArray(Charsets.UTF_8))
                    .let { BigInteger(1, it) }
                    .toString(16)
                    .padStart(32, '0')
            }

            // This is null when the chosen value is null, since the hashing runs only inside let.
            result
        }
    } as T
}
