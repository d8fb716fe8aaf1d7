/*
 * Creates one of three networking or messaging objects, with the constructor picking the branch.
 * The SessionModule constructor sets selector 0 and builds LogoutApi. The two-argument
 * ApiConfigProvider constructor sets 1 and builds FeedbackApi through createFeedbackApi. The
 * locator constructor sets 2 and asks a MessagingObjectLocator2 for a NotificationProcessor bound
 * to a Context. In selector 2 the fields swap roles: environmentProvider holds the locator and
 * contextProvider the Context source.
 */
package app.mellatec.provider

import account.api.LogoutApi
import android.content.Context
import app.injection.ContextProvider
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.notification.ui.NotificationProcessor
import errors2.Environment2
import network.RetrofitServiceFactory
import it.subito.messaging.impl.MessagingObjectLocator2
import network.ApiConfigProvider
import okhttp3.Authenticator
import trust.network.FeedbackApi

class ServiceModule : dagger.internal.Factory<Any> {

    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val contextProvider: dagger.internal.Factory<*>
    private val environmentProvider: javax.inject.Provider<*>

    /**
     * Same inputs as the SessionModule constructor below, and the extra module argument there is
     * what tells selector 0 apart from selector 1.
     */
    constructor(apiConfigProvider: ApiConfigProvider, environmentProvider: javax.inject.Provider<*>) {
        providerInt = 1
        this.contextProvider = apiConfigProvider
        this.environmentProvider = environmentProvider
    }

    constructor(locatorProvider: javax.inject.Provider<*>, contextProvider: ContextProvider) {
        providerInt = 2
        this.environmentProvider = locatorProvider
        this.contextProvider = contextProvider
    }

    constructor(module: SessionModule, apiConfigProvider: ApiConfigProvider, environmentProvider: javax.inject.Provider<*>) {
        providerInt = 0
        this.contextProvider = apiConfigProvider
        this.environmentProvider = environmentProvider
    }

    override fun get(): Any {
        when (providerInt) {
            0 -> {
                val factory = (contextProvider as ApiConfigProvider).get() as RetrofitServiceFactory
                val environment = environmentProvider.get() as Environment2
                // Authenticator.NONE gives OkHttp no authenticator, so a 401 response reaches the
                // caller without an authentication retry.
                val logoutApi = factory.createService(LogoutApi::class.java, environment.url, Authenticator.NONE)
                dagger.internal.Preconditions.checkNotNullFromProvides(logoutApi)
                return logoutApi
            }
            1 -> {
                // Delegates to the static helper, so the same creation path can also be called
                // without a factory instance.
                return createFeedbackApi(
                    (contextProvider as ApiConfigProvider).get() as RetrofitServiceFactory,
                    environmentProvider.get() as Environment2
                )
            }
            else -> {
                val notificationService: MessagingUIObjectLocator = environmentProvider.get() as MessagingObjectLocator2
                val context = (contextProvider as ContextProvider).get() as Context
                // The processor is created for the Context passed here, and each get() asks the
                // locator again.
                val notificationProcessor: NotificationProcessor = notificationService.provideNotificationProcessor(context)
                dagger.internal.Preconditions.checkNotNullFromProvides(notificationProcessor)
                return notificationProcessor
            }
        }
    }

    companion object {
        @JvmStatic
        fun createFeedbackApi(retrofitServiceFactory: RetrofitServiceFactory, environment: Environment2): FeedbackApi {
            val feedbackApi = retrofitServiceFactory.createService(FeedbackApi::class.java, environment.url, Authenticator.NONE)
            dagger.internal.Preconditions.checkNotNullFromProvides(feedbackApi)
            return feedbackApi
        }
    }
}
