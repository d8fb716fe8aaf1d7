/*
 * A Dagger factory stores a private type code fixed by which public constructor is used. Passing
 * ApiConfigProvider first gives 0 (SurveyApi), a leading AppConfig gives 1 (ForbiddenWordsApi),
 * and a trailing MessageFactory gives 2 (TrustGuardedInitializer). For 0 and 1, get() builds a
 * service from the factory, the environment's base URL and the authenticator. For 2 the same three
 * provider slots carry a TrustConfig, a FeedbackInputConfig and a PickABuyerToggle instead.
 * Keeping the primary constructor private keeps the type code and the slot roles in step.
 */
package providers6

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.feedback.input.config.FeedbackInputConfig
import config.AppConfig
import di.factories.MessageFactory
import di.factories.PickABuyerToggle
import errors2.Environment2
import errors2.ServiceFactory
import it.subito.adin.impl.networking.forbiddenwords.ForbiddenWordsApi
import it.subito.survey.impl.SurveyApi
import it.subito.trust.impl.TrustGuardedInitializer
import network.ApiConfigProvider
import okhttp3.Authenticator

// The constructor used decides which dependency get() builds.
class ServiceProvider private constructor(
    val type: Int,
    private val factoryProvider: dagger.internal.Factory<*>,
    private val environmentProvider: javax.inject.Provider<*>,
    private val authenticatorProvider: javax.inject.Provider<*>
) : dagger.internal.Factory<Any> {

    /**
     * The argument order differs from the private constructor: the environment slot will yield
     * TrustConfig, the authenticator slot FeedbackInputConfig, and the MessageFactory slot
     * PickABuyerToggle.
     */
    constructor(
        environmentProvider: javax.inject.Provider<*>,
        authenticatorProvider: javax.inject.Provider<*>,
        factoryProvider: MessageFactory
    ) : this(2, factoryProvider, environmentProvider, authenticatorProvider)

    constructor(
        factoryProvider: ApiConfigProvider,
        environmentProvider: javax.inject.Provider<*>,
        authenticatorProvider: javax.inject.Provider<*>
    ) : this(0, factoryProvider, environmentProvider, authenticatorProvider)

    /**
     * The leading AppConfig parameter is what sets this overload apart from the type-0 one, whose
     * other parameters are the same, and it selects ForbiddenWordsApi.
     */
    constructor(
        appConfig: AppConfig,
        factoryProvider: ApiConfigProvider,
        environmentProvider: javax.inject.Provider<*>,
        authenticatorProvider: javax.inject.Provider<*>
    ) : this(1, factoryProvider, environmentProvider, authenticatorProvider)

    /**
     * Each call resolves its providers again and returns a new object, so callers that need one
     * instance must keep it themselves.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                val factory = factoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get() as Environment2
                val authenticator = authenticatorProvider.get() as Authenticator
                val service = factory.createService(
                    SurveyApi::class.java,
                    environment.baseUrl(),
                    authenticator
                )
                dagger.internal.Preconditions.checkNotNullFromProvides(service)
                service
            }

            // Same steps as type 0, with only the service interface changed.
            1 -> {
                val factory = factoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get() as Environment2
                val authenticator = authenticatorProvider.get() as Authenticator
                val service = factory.createService(
                    ForbiddenWordsApi::class.java,
                    environment.baseUrl(),
                    authenticator
                )
                dagger.internal.Preconditions.checkNotNullFromProvides(service)
                service
            }

            else -> {
                // The slots are reused under their service-oriented names, so wiring these
                // providers in another order makes these casts throw ClassCastException.
                val config = environmentProvider.get() as TrustConfig
                val feedbackInputConfig = authenticatorProvider.get() as FeedbackInputConfig
                val pickABuyerToggle = factoryProvider.get() as PickABuyerToggle
                // No null check is needed, since a constructor call in Kotlin cannot return null.
                TrustGuardedInitializer(config, feedbackInputConfig, pickABuyerToggle)
            }
        }
    }
}
