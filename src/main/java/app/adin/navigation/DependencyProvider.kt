/*
 * Serves as a provider that builds one of two objects, chosen by priceFromType. With 0 it builds a
 * RenbeToGateway from a context and two category repositories. With any other value it creates a
 * ResetPasswordService from a service factory, an environment base URL and an authenticator.
 */
package app.adin.navigation

import adin.model.AcceptedLegacyCategoriesRepository
import adin.model.AcceptedRolloutCategoriesRepository
import app.preconditions.Preconditions2
import app.address.Provider2
import app.home.advbottom.AdvBottomProvider
import app.injection.ContextProvider
import app.providers3.ProviderFactory
import app.util2.Supplier
import android.content.Context
import errors2.Environment2
import errors2.ServiceFactory
import it.subito.login.impl.newpassword.ResetPasswordService
import network.ApiConfigProvider
import okhttp3.Authenticator

class DependencyProvider(
    private val primaryProvider: Provider2<*>,
    private val photoDeleteHandler: Supplier<*>,
    private val addressMapper: Supplier<*>,
    val priceFromType: Int,
) : Provider2<Any?> {

    /**
     * The three constructor dependencies are cast to different types in each branch, so the
     * instances passed in must match the casts for the chosen priceFromType, or a
     * ClassCastException is thrown.
     */
    override fun get(): Any {
        // 0 yields an RenbeToGateway; every other value falls through to building the
        // reset-password service.
        when (priceFromType) {
            0 -> {
                val context = (primaryProvider as ContextProvider).get() as Context
                val installAccepted = (photoDeleteHandler as ProviderFactory).get() as AcceptedRolloutCategoriesRepository
                val legacyAccepted = (addressMapper as AdvBottomProvider).get() as AcceptedLegacyCategoriesRepository
                return RenbeToGateway(context, installAccepted, legacyAccepted)
            }
            else -> {}
        }
        val serviceFactory = (primaryProvider as ApiConfigProvider).get() as ServiceFactory
        val environment = photoDeleteHandler.get() as Environment2
        val authenticator = addressMapper.get() as Authenticator
        // The service is created against the environment's base URL and uses the given
        // authenticator.
        val service = serviceFactory.createService(
            ResetPasswordService::class.java,
            environment.baseUrl(),
            authenticator,
        )
        Preconditions2.checkNotNull(service)
        return service
    }
}
