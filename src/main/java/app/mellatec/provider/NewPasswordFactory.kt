/*
 * Builds either the SessionApi Retrofit service or the reset-password use case, depending on which
 * constructor created the factory. The constructor taking a SessionModule sets selector 0, and
 * get() combines a RetrofitServiceFactory, an Environment2 base URL and an OkHttp Authenticator
 * into SessionApi. The three-provider constructor sets selector 1, and get() passes a
 * ResetPasswordService, a DispatcherProvider and a ResetPasswordErrorMapper to
 * ResetPasswordUseCaseImpl. The same three fields hold different types under each selector, so the
 * casts in get() decide what each provider must yield.
 */
package app.mellatec.provider

import account.api.SessionApi
import errors2.Environment2
import network.RetrofitServiceFactory
import it.subito.login.impl.newpassword.ResetPasswordErrorMapper
import it.subito.login.impl.newpassword.ResetPasswordService
import it.subito.login.impl.newpassword.ResetPasswordUseCaseImpl
import it.subito.thread.api.DispatcherProvider
import okhttp3.Authenticator

class NewPasswordFactory : dagger.internal.Factory<Any> {

    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val repositoryProvider: javax.inject.Provider<*>
    private val threadApiProvider: javax.inject.Provider<*>
    private val validatorProvider: javax.inject.Provider<*>

    constructor(dependencyProvider: javax.inject.Provider<*>, supplier: javax.inject.Provider<*>, supplierSource: javax.inject.Provider<*>) {
        providerInt = 1
        this.repositoryProvider = dependencyProvider
        this.threadApiProvider = supplier
        this.validatorProvider = supplierSource
    }

    /**
     * Argument order matters: apiConfigProviderSource is read as the RetrofitServiceFactory,
     * supplier as the Environment2 and networkProvider as the Authenticator.
     */
    constructor(
        module: SessionModule,
        apiConfigProviderSource: javax.inject.Provider<*>,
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
                val serviceFactory = repositoryProvider.get() as RetrofitServiceFactory
                val environment = threadApiProvider.get() as Environment2
                val authenticator = validatorProvider.get() as Authenticator
                // createService runs on every get(), with baseUrl() read each time, and a null
                // result is rejected on the next line.
                val sessionApi = serviceFactory.createService(SessionApi::class.java, environment.baseUrl(), authenticator)
                dagger.internal.Preconditions.checkNotNullFromProvides(sessionApi)
                return sessionApi
            }
            else -> {
                // In this branch the first provider must yield a ResetPasswordService, which
                // becomes the use case's first argument.
                val context = repositoryProvider.get() as ResetPasswordService
                val dispatcherProvider = threadApiProvider.get() as DispatcherProvider
                val errorMapper = validatorProvider.get() as ResetPasswordErrorMapper
                // A new use case instance is created on each call, since this factory applies no
                // caching.
                return ResetPasswordUseCaseImpl(context, dispatcherProvider, errorMapper)
            }
        }
    }
}
