/*
 * Builds one of four unrelated objects on demand, chosen by an integer id fixed at construction,
 * from two stored dependency providers. Each public constructor delegates to the private one: the
 * first takes the id from the caller, the second fixes it at 0 and the third fixes it at 3. get()
 * casts both dependencies to the types its branch expects and then asks each one for its value. A
 * dependency of the wrong type therefore fails with a ClassCastException when get() runs, not at
 * construction. Nothing is cached, so each get() builds a new instance.
 */
package it.subito.favorites.impl.settings

import app.preconditions.Preconditions2
import app.address.Provider2
import app.providers7.AppServiceProvider
import app.features.di.UseCaseProvider
import app.injection.ContextProvider
import app.home.advbottom.AdvBottomProvider
import errors2.ServiceFactory
import resources.ResourcesProvider
import app.toggles.filters.FiltersDescriptionsToggle
import app.util2.Supplier
import it.subito.adevintarecommender.impl.FenveDexApi
import it.subito.selvora.impl.SearchFiltersMapper
import it.subito.thread.api.DispatcherProvider
import it.subito.tracking.impl.referrals.source.GooglePlayInstallReferrerSource
import network.ApiConfigProvider
import okhttp3.Authenticator
import onboarding.NewBuyNowBuyerOnboardingProvider
import android.content.Context
import credentials.SessionStatusProvider
import favorites.network2.FavoriteService
import errors2.Environment2

class FavoritesProvider private constructor(
    @JvmField val providerId: Int,
    private val primaryDependency: Supplier<*>,
    private val secondaryDependency: Provider2<*>
) : Provider2<Any> {

    /**
     * Only constructor that lets the caller choose the id, so branches 1 and 2 can be reached only
     * through it.
     */
    constructor(
        primaryDependency: Provider2<*>,
        secondaryDependency: Provider2<*>,
        providerId: Int
    ) : this(providerId, primaryDependency, secondaryDependency)

    /**
     * Fixes id 0, so get() builds the system message settings repository.
     */
    @Suppress("unused")
    constructor(
        sessionStatusProvider: Supplier<*>,
        favoriteServiceProvider: NewBuyNowBuyerOnboardingProvider,
        settingsSingleton: SettingsSingleton
    ) : this(
        providerId = 0,
        primaryDependency = sessionStatusProvider,
        secondaryDependency = favoriteServiceProvider
    )

    /**
     * Argument order is swapped on delegation: the environment supplier becomes the primary
     * dependency and the API config the secondary one.
     */
    @Suppress("unused")
    constructor(apiConfigProvider: ApiConfigProvider, environmentProvider: Supplier<*>) : this(3, environmentProvider, apiConfigProvider)

    override fun get(): Any {
        // providerId selects which instance this provider builds
        return when (providerId) {
            0 -> {
                val sessionStatusProvider = primaryDependency.get() as SessionStatusProvider
                val favoriteService = (secondaryDependency as NewBuyNowBuyerOnboardingProvider).get() as FavoriteService
                // Each call builds a new ThrowableErrorMapper, so unauthorized and not-logged-in
                // failures both surface as Unlogged.
                SystemMessagePreferenceRepositoryImpl(sessionStatusProvider, favoriteService, ThrowableErrorMapper())
            }

            1 -> {
                val resourcesProvider = (primaryDependency as AppServiceProvider).get() as ResourcesProvider
                val filtersToggle = (secondaryDependency as UseCaseProvider).get() as FiltersDescriptionsToggle
                SearchFiltersMapper(resourcesProvider, filtersToggle)
            }

            2 -> {
                val context = (primaryDependency as ContextProvider).get() as Context
                val dispatcher = (secondaryDependency as AdvBottomProvider).get() as DispatcherProvider
                GooglePlayInstallReferrerSource(context, dispatcher)
            }

            else -> {
                // Any id other than 0, 1 or 2 builds a FenveDexApi service with
                // Authenticator.NONE, so requests send no credentials.
                val serviceFactory = (secondaryDependency as ApiConfigProvider).get() as ServiceFactory
                val environment = primaryDependency.get() as Environment2
                // The base URL is read from the environment on every get().
                val service = serviceFactory.createService(
                    FenveDexApi::class.java,
                    environment.baseUrl(),
                    Authenticator.NONE
                )
                // The result of checkNotNull2 is discarded, and the service is returned as
                // created.
                Preconditions2.checkNotNull2(service)
                service
            }
        }
    }
}
