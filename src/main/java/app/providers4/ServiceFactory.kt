/*
 * Dagger factory that builds one of four objects from two injected providers, chosen by type. Type
 * 0 builds payout details from the hosting TrxActivity's integration scope, type 1 builds
 * FeedbackServices for the environment's base URL, and type 2 builds a SessionBillingInfoGateway.
 * Any other type builds a UserDataRepositoryImpl with a new error mapper. Both providers are
 * resolved on every get() call, and branches 1 to 3 construct a new object each time. Each
 * provided value must match the cast in its branch or a ClassCastException is thrown.
 */
package app.providers4

import dagger.internal.Factory
import javax.inject.Provider
import errors2.Environment2
import app.integration.buildDetails
import session.credentials.SessionState
import userdata.network.UserDataApi
import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.feedback.common.FeedbackServices
import it.subito.settings.billinginfo.impl.domain.BillingInfoRepository
import it.subito.settings.billinginfo.impl.domain.SessionBillingInfoGateway
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment
import it.subito.userdata.impl.UserDataErrorMapperImpl
import it.subito.userdata.impl.UserDataPresenterProvider
import it.subito.userdata.impl.UserDataRepositoryImpl
import java.net.URL

/* The type selects which dependency this provider builds. */
@Suppress("UNCHECKED_CAST")
class ServiceFactory<R>(
        val type: Int,
        private val secondProvider: dagger.internal.Provider<*>,
        private val firstProvider: Provider<*>,
) : Factory<R> {

    /**
     * Fixes type to 3, which reaches the else branch and builds a UserDataRepositoryImpl. Here
     * firstProvider is taken before secondProvider, the reverse of the primary constructor's
     * parameter order.
     */
    constructor(
            firstProvider: Provider<*>,
            secondProvider: dagger.internal.Provider<*>,
            e1: UserDataPresenterProvider
    ) : this(
            3, secondProvider, firstProvider)

    override fun get(): R {
        return when (type) {
            // firstProvider must yield a fragment attached to a TrxActivity. requireActivity
            // throws IllegalStateException when the fragment is detached, and the cast fails for
            // any other activity.
            0 -> firstProvider.get().let { returnsFragment ->
                returnsFragment as PayoutUserFormFragment
            }.let { fragment ->
                secondProvider.get().let { returnsSessionState ->
                    returnsSessionState as SessionState
                }.let { sessionState ->
                    fragment.requireActivity().let { activity ->
                        (activity as TrxActivity).integrationScope
                    }.let { integrationState ->
                        integrationState.buildDetails(
                            integrationState.subtitle.takeIf {
                                // A non-empty subtitle from the integration scope is passed to
                                // buildDetails. When the subtitle is empty, the session's
                                // sessionSecret is passed instead.
                                it.isNotEmpty()
                            } ?: sessionState.sessionSecret
                        ) as R
                    }
                }
            }
            // URL throws MalformedURLException when environment.baseUrl() is not a well-formed URL.
            1 -> firstProvider.get().let { returnsEnvironment ->
                returnsEnvironment as Environment2
            }.let { environment ->
                secondProvider.get().let { returnsTrustConfig ->
                    returnsTrustConfig as TrustConfig
                }.let { trustConfig ->
                    FeedbackServices(trustConfig, URL(environment.baseUrl())) as R
                }
            }
            // As in the else branch, the session state comes from firstProvider and the dependency
            // it is paired with comes from secondProvider.
            2 -> firstProvider.get().let { returnsSessionState ->
                returnsSessionState as SessionState
            }.let { sessionState ->
                secondProvider.let {
                    it
                }.get().let {
                    it as BillingInfoRepository
                }.let { billingInfoRepository ->
                    SessionBillingInfoGateway(sessionState, billingInfoRepository) as R
                }
            }
            else -> firstProvider.get().let { returnsSessionState ->
                returnsSessionState as SessionState
            }.let { sessionState ->
                secondProvider.let {
                    it
                }.get().let {
                    // The error mapper is created here for each repository rather than injected,
                    // so every get() call pairs a new repository with a new mapper.
                    it as UserDataApi
                }.let { userDataApi ->
                    UserDataErrorMapperImpl().let { userDataErrorMapperImpl ->
                        UserDataRepositoryImpl(
                            sessionState, userDataApi, userDataErrorMapperImpl
                        ) as R
                    }
                }
            }
        }
    }
}
