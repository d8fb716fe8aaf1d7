package app.wrappers

import javax.inject.Provider

/** Hands an injected field the provider's instance. */
object ProviderWrapper {

    @JvmStatic
    fun <T> wrap(provider: Provider<T>): T = provider.get()
}
