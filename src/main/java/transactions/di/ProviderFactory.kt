/*
 * A provider whose index picks what get builds. Index 0 builds details for the bank account form
 * from the transactions activity's integration scope. Any other index creates the LoginApi
 * Retrofit service. The two constructor providers are cast differently for each index, so a
 * mismatched provider fails with a ClassCastException when get runs, not at construction.
 */
package transactions.di

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.adin.MiscHelpers
import app.integration.buildDetails
import app.login2.LoginApi
import errors2.Environment2
import errors2.ServiceFactory
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import okhttp3.Authenticator

class ProviderFactory(
    val index: Int,
    private val contextProvider: Provider2<*>,
    private val environmentProvider: javax.inject.Provider<*>,
) : Provider2<Any?> {

    override fun get(): Any? = when (index) {
        0 -> {
            // Needs the fragment to be attached, because requireActivity throws otherwise, and the
            // host must be a TrxActivity or the cast throws.
            val fragment = (contextProvider as FragmentProvider<*>).get() as BankAccountFormFragment
            val sessionStatusProvider = environmentProvider.get() as SessionStatusProvider
            val activity = fragment.requireActivity() as TrxActivity
            val integrationData = activity.integrationScope
            // A non-empty integration subtitle wins. Otherwise a logged-in user's id is used, and
            // a logged-out session gives an empty string. That string is then passed to
            // buildDetails unchanged.
            val userId = integrationData.subtitle.ifEmpty {
                when (val sessionStatus = sessionStatusProvider.sessionStatus) {
                    is SessionState.LoggedIn -> {
                        sessionStatus.userId
                    }

                    SessionState.NotLoggedIn -> {
                        ""
                    }
                }
            }

            integrationData.buildDetails(userId)
        }

        else -> {
            // Every index other than 0 expects a provider of the service factory and one that returns an
            // Environment2.
            createRetrofitService(
                serviceFactory = contextProvider.get() as ServiceFactory,
                environment = environmentProvider.get() as Environment2,
            )
        }
    }

    companion object {

        @JvmStatic
        internal fun createRetrofitService(
            serviceFactory: ServiceFactory,
            environment: Environment2
        ): LoginApi {
            // The value from MiscHelpers.getLabel is passed to createService together with
            // Authenticator.NONE. The created LoginApi then goes through
            // Preconditions2.checkNotNull before it is returned.
            return Preconditions2.checkNotNull(
                MiscHelpers.getLabel(
                    serviceFactory,
                    "retrofitServiceFactory",
                    environment,
                    "environment"
                ).let {
                    serviceFactory.createService(
                        LoginApi::class.java,
                        it,
                        Authenticator.NONE
                    )
                }
            )
        }
    }
}
