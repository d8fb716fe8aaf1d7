package app.mellatec.provider

import account.api.SessionApi
import app.adin.navigation.DependencyProvider
import app.home.advbottom.AdvBottomProvider
import errors2.Environment2
import network.RetrofitServiceFactory
import it.subito.login.impl.newpassword.ResetPasswordErrorMapper
import it.subito.login.impl.newpassword.ResetPasswordModelFactory2
import it.subito.login.impl.newpassword.ResetPasswordService
import it.subito.login.impl.newpassword.ResetPasswordUseCaseImpl
import it.subito.thread.api.DispatcherProvider
import network.ApiConfigProvider
import okhttp3.Authenticator

/**
 * providerInt 0 builds the SessionApi Retrofit service. providerInt 1 builds a
 * ResetPasswordUseCaseImpl.
 */
class NewPasswordFactory : dagger.internal.Factory<Any> {

    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val repositoryProvider: dagger.internal.Factory<*>
    private val threadApiProvider: javax.inject.Provider<*>
    private val validatorProvider: javax.inject.Provider<*>

    /**
     * Here repositoryProvider yields the ResetPasswordService, threadApiProvider the
     * DispatcherProvider, and validatorProvider the ResetPasswordErrorMapper.
     */
    constructor(dependencyProvider: DependencyProvider, supplier: AdvBottomProvider, supplierSource: ResetPasswordModelFactory2) {
        providerInt = 1
        this.repositoryProvider = dependencyProvider
        this.threadApiProvider = supplier
        this.validatorProvider = supplierSource
    }

    /**
     * Here the three fields yield the RetrofitServiceFactory, the Environment2 and the OkHttp
     * Authenticator, in that order.
     */
    constructor(
        module: SessionModule,
        apiConfigProviderSource: ApiConfigProvider,
        supplier: javax.inject.Provider<*>,
        networkProvider: javax.inject.Provider<*>,
    ) {
        providerInt = 0
        this.repositoryProvider = apiConfigProviderSource
        this.threadApiProvider = supplier
        this.validatorProvider = networkProvider
    }

    override fun get(): Any {
        when (providerInt) {
            0 -> {
                val serviceFactory = (repositoryProvider as ApiConfigProvider).get() as RetrofitServiceFactory
                val environment = threadApiProvider.get() as Environment2
                // Unlike LogoutApi and FeedbackApi, SessionApi takes its authenticator from a
                // provider, so auth challenges go to whatever that provider supplies.
                val authenticator = validatorProvider.get() as Authenticator
                val sessionApi = serviceFactory.createService(SessionApi::class.java, environment.url, authenticator)
                dagger.internal.Preconditions.checkNotNullFromProvides(sessionApi)
                return sessionApi
            }
            else -> {
                // Despite its name, context holds the ResetPasswordService.
                val context = (repositoryProvider as DependencyProvider).get() as ResetPasswordService
                val dispatcherProvider = (threadApiProvider as AdvBottomProvider).get() as DispatcherProvider
                val errorMapper = (validatorProvider as ResetPasswordModelFactory2).get() as ResetPasswordErrorMapper
                return ResetPasswordUseCaseImpl(context, dispatcherProvider, errorMapper)
            }
        }
    }
}
