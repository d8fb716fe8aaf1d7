/*
 * Builds one service, repository or helper per `kind` from three stored dependency sources. Each
 * branch resolves them with get at call time and casts both the sources and their results to
 * concrete types, so the constructor arguments must match the kind or the call fails with
 * ClassCastException. Nothing is cached here: kinds 1 to 4 construct a new object on every get,
 * and kind 0 calls ServiceFactory.createService each time.
 */
package app.di.providers

import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import app.di4.TrackingAndSearchFactory
import app.factory2.SettingsFactory
import app.injection.AppVersionProvider
import app.util2.Supplier
import app.home.advbottom.AdvBottomProvider
import app.events.tracking.EnrollmentChecker
import app.tracking.event.Tracker2
import app.favorites.FavoritesService
import app.io.ProviderFactory
import app.consent.Scheduler
import app.cmp.CmpPreferencesProvider
import app.messaging.MessagingProvider
import app.holders.ValueProvider
import zalroren.networking.ReplyAdApi
import network.ApiConfigProvider
import network.services.ApiServiceProvider
import errors2.Environment2 as Environment
import errors2.ServiceFactory
import complaint.ComplaintApi
import favorites.network2.FavoriteService
import onboarding.NewBuyNowBuyerOnboardingProvider
import ad.toggles.BetaTesterToggle
import serial.Json
import io.didomi.sdk.Didomi
import okhttp3.Authenticator
import android.content.SharedPreferences
import it.subito.zalroren.impl.messaging.ZalroRenRepositoryImpl
import it.subito.cmp.impl.CmpConsentStatusProviderImpl
import it.subito.favorites.impl.stats.FavoritesStatsRepositoryImpl
import it.subito.thread.api.DispatcherProvider

class ServiceProvider : Provider2<Any> {

    /**
     * Selects the branch in get; any value other than 0 to 3 takes the else branch.
     */
    @JvmField
    val kind: Int
    private val first: Supplier<*>
    private val second: Supplier<*>
    private val third: Provider3<*>

    /**
     * General constructor: the caller chooses kind and must supply sources whose types suit that
     * kind's casts.
     */
    constructor(first: Supplier<*>, second: Provider3<*>, third: Provider3<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Always selects kind 1, storing the three factories in order as first, second and third.
     */
    constructor(first: TrackingAndSearchFactory, second: Supplier<*>, third: SettingsFactory, appVersionProvider: AppVersionProvider) {
        this.kind = 1
        this.first = first
        this.second = second
        this.third = third
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val serviceFactory = (first as ApiConfigProvider).get() as ServiceFactory
                // second is declared as a Supplier but must actually be a Provider3 for kind 0.
                val environment = (second as Provider3<*>).get() as Environment
                val authenticator = third.get() as Authenticator

                // The API interface, the environment's base URL and the authenticator are combined
                // into one service instance.
                val service = serviceFactory.createService(
                    ComplaintApi::class.java,
                    environment.baseUrl(),
                    authenticator
                )
                Preconditions2.checkNotNull(service)
                service
            }
            1 -> {
                val toggle = (first as TrackingAndSearchFactory).get() as BetaTesterToggle
                val tracker = second.get() as Tracker2
                val prefs = (third as SettingsFactory).get() as SharedPreferences
                 EnrollmentChecker(toggle, tracker, prefs, "8.43.1")
            }
            2 -> {
                val json = (first as ValueProvider<*>).get() as Json
                val api = (second as ApiServiceProvider<*>).get() as ReplyAdApi
                // Unlike the other arguments, third is passed as the MessagingProvider itself
                // rather than as the result of its get.
                ZalroRenRepositoryImpl(json, api, third as MessagingProvider)
            }
            3 -> {
                val didomi = first.get() as Didomi
                // second must be an ArgumentProvider whose get returns a Scheduler. A null result
                // fails this non-null cast.
                val scheduler = (second as ArgumentProvider).get() as Scheduler
                val prefs = (third as CmpPreferencesProvider).get() as SharedPreferences
                 CmpConsentStatusProviderImpl(didomi, scheduler, prefs)
            }
            else -> {
                val api = (first as NewBuyNowBuyerOnboardingProvider).get() as FavoriteService
                val manager = (second as ProviderFactory).get() as FavoritesService
                // The value passed third to FavoritesStatsRepositoryImpl is the DispatcherProvider
                // obtained from the AdvBottomProvider.
                val flagsService = (third as AdvBottomProvider).get() as DispatcherProvider
                 FavoritesStatsRepositoryImpl(api, manager, flagsService)
            }
        }
    }
}
