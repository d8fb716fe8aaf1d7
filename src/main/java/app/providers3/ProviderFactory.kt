/*
 * Acts as one Provider2 that can build several unrelated objects: the index given at construction
 * picks a branch in get(), which casts the stored provider to the type that branch needs and
 * builds or fetches the result from it. The two secondary constructors pass through to the primary
 * one, and the ListFactory form always selects index 3. A provider of the wrong type for its index
 * fails only when get() runs, with a ClassCastException.
 */
package app.providers3

import android.content.Context
import android.webkit.CookieManager
import app.address.FragmentProvider
import app.address.Provider2
import app.injection.ContextProvider
import app.integration.IntegrationState
import app.trust.presence.PresenceStatusMapper
import app.trust.presence.ProfileInfoMapperImpl
import app.twofactor.TwoFactorServiceProvider
import renravel.AdInRolloutNewFlowCategoriesToggle
import categories.FlatCategoryRepository
import categories.ListFactory
import categories.RolloutCategoryFilter
import di.factories.ReviewSourceToggle
import io.reactivex.Scheduler
import it.subito.assistant.impl.router.AssistantRouterImpl
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingModelImpl
import it.subito.transactions.impl.actions.galrodex.GalroDexFragment
import it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticationErrorMapper
import it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticatorRepositoryImpl
import it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticatorService
import io.reactivex.android.schedulers.AndroidSchedulers
import cookies.CookieManagerConfig

internal class ProviderFactory(private val provider: Any, val index: Int) : Provider2<Any?> {

    constructor(provider: Provider2<*>, secondProvider: Provider2<*>, index: Int) : this(provider, index)

    constructor(listFactory: ListFactory, provider: Provider2<*>) : this(provider, 3)

    /**
     * Branches 2, 3, 4, 6 and else build a new object on every call. Index 1 and index 5 return
     * shared instances, and index 0 returns a plain string.
     */
    override fun get(): Any? {
        when (index) {
            0 -> {
                provider as FragmentProvider<*>
                val fragment = provider.get() as GalroDexFragment
                // Null when the fragment has no arguments bundle, or when the bundle holds no
                // "errorCode" string.
                return fragment.arguments?.getString("errorCode")
            }

            1 -> {
                provider as CookieManagerConfig
                // The CookieManager is a single process-wide instance, so accepting cookies here
                // applies to every WebView in the app. The setting is applied again on each call.
                return CookieManager.getInstance().apply {
                    setAcceptCookie(true)
                }
            }

            2 -> {
                provider as ContextProvider
                val context = provider.get() as Context
                return AssistantRouterImpl(context)
            }

            3 -> {
                provider as Provider2<*>

                // A new FlatCategoryRepository is made on each call. The rollout toggle is the
                // provider's value.
                return RolloutCategoryFilter(
                    FlatCategoryRepository(),
                    provider.get() as AdInRolloutNewFlowCategoriesToggle,
                )
            }

            4 -> {
                provider as Provider2<*>

                // The IntegrationState comes from provider, so provider must be the
                // ContextProvider that supplies it.
                return ConsistentBuyerOnboardingModelImpl(provider.get() as IntegrationState)
            }

            5 -> {
                provider as Provider2<*>

                // Returns the RxAndroid main-thread scheduler through the companion helper.
                return provideMainThreadScheduler(provider)
            }

            6 -> {
                provider as TwoFactorServiceProvider
                val service = provider.get() as TwoFactorAuthenticatorService
                val errorMapper = TwoFactorAuthenticationErrorMapper()

                // Each repository gets its own new error mapper next to the service taken from the
                // provider.
                return TwoFactorAuthenticatorRepositoryImpl(service, errorMapper)
            }

            else -> {
                // Index 7, negative indices and anything larger all land here, so an unlisted
                // index yields a ProfileInfoMapperImpl rather than an error.
                provider as Provider2<*>

                return ProfileInfoMapperImpl(provider.get() as ReviewSourceToggle, PresenceStatusMapper())
            }
        }
    }

    companion object {
        @JvmStatic
        fun provideMainThreadScheduler(mainThreadProvider: Provider2<*>): Scheduler {
            return AndroidSchedulers.mainThread()
        }
    }
}
