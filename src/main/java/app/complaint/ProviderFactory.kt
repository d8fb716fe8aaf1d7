/*
 * Supplies one dependency chosen by an integer index and builds it from a wrapped supplier on each
 * get call. The constructors only store the index and the supplier; the third fixes the index to 5
 * and ignores its mapper argument. get casts the supplier to the type that its index expects, so
 * an index paired with the wrong supplier fails with ClassCastException. Any index outside 0 to 6
 * falls through to the last branch.
 */
package app.complaint

import android.app.Activity
import android.content.Intent
import android.os.Build
import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import app.arguments.ArgumentProvider
import app.intent2.DependencyProvider
import app.providers9.ServiceProviderFactory
import app.sociallogin.FacebookSessionLoader
import app.transactions.dto2.ShippingAddressApi
import app.transactions.mapping.TransactionMapper
import app.transactions.mapping.TransactionExceptionMapper
import app.util2.Supplier
import app.ads.mapping.Transformer
import app.ads.mapping.UserAdsMapper
import app.ads.mapping.ViewModelFactory
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.adin.impl.threshold.IsOverCategoryAdsThresholdUseCaseImpl
import it.subito.adin.impl.threshold.ThresholdService
import it.subito.addetail.impl.tracking.ProviderSwitch
import it.subito.complaint.impl.data.repository.ComplaintRepository
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.di.IntentExtras
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.sociallogin.impl.repository.FacebookLoginRepository
import it.subito.sociallogin.impl.repository.SocialLoginRepositoryProvider
import it.subito.tracking.impl.performance.PerformanceTrackerImpl
import it.subito.transactions.impl.common.repositories.MMTRepositoryImpl
import toggles.home.HomeBehaviourToSToggle
import java.io.Serializable

class ProviderFactory : Provider3<Any?> {

    /**
     * Picks the branch in get; set once by whichever constructor runs.
     */
    val providerIndex: Int
    /**
     * Source of the inner value; the concrete type it must have depends on providerIndex.
     */
    private val dependency: Supplier<*>

    constructor(provider: Provider2<*>, providerIndex: Int) {
        this.providerIndex = providerIndex
        dependency = provider
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(module: Any?, dependency: Supplier<*>, providerIndex: Int) {
        this.providerIndex = providerIndex
        this.dependency = dependency
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(serviceProviderFactory: ServiceProviderFactory, exceptionMapper: TransactionExceptionMapper) {
        providerIndex = 5
        dependency = serviceProviderFactory
    }

    // Builds the dependency selected by providerIndex.
    @Suppress("DEPRECATION")
    override fun get(): Any? = when (providerIndex) {
        // This branch, like branches 1, 3, 5, 6 and the fallback, builds a new object on every
        // call; branches 2 and 4 return a supplied or intent-derived value directly.
        0 -> ComplaintUseCaseImpl((dependency as ProviderSwitch).get() as ComplaintRepository)

        1 -> FacebookSessionLoader((dependency as SocialLoginRepositoryProvider).get() as FacebookLoginRepository)

        2 -> (dependency as ArgumentProvider).get() as PerformanceTrackerImpl

        3 -> IsOverCategoryAdsThresholdUseCaseImpl((dependency as Provider2<*>).get() as ThresholdService)

        4 -> {
            // The supplier must yield the PhoneVerificationWidgetActivity, and the source is read
            // from the intent that launched it.
            val activity: Activity = (dependency as DependencyProvider).get() as PhoneVerificationWidgetActivity
            val intent: Intent = activity.intent
            // On API 33 and above the extra is read through IntentExtras; below that, through
            // getSerializableExtra with the key AUTHENTICATION_SOURCE and a safe cast.
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                IntentExtras.getAuthenticationSource(intent)
            } else {
                intent.getSerializableExtra("AUTHENTICATION_SOURCE") as? AuthenticationSource
            }
            // A missing or wrongly typed extra becomes AuthenticationSource.DEFAULT, so the null
            // check that follows passes in every case.
            val source = (serializable as? AuthenticationSource) ?: AuthenticationSource.DEFAULT
            Preconditions2.checkNotNull(source)
            source
        }

        // Each call pairs the supplied ShippingAddressApi with a fresh TransactionMapper.
        5 -> MMTRepositoryImpl((dependency as ServiceProviderFactory).get() as ShippingAddressApi, TransactionMapper())

        // Only branch that calls get on the supplier without casting the supplier first; it pairs
        // a no-op provider with the supplied remote one.
        6 -> HomeBehaviourToSToggle(NoOpToggleProvider, dependency.get() as RemoteToggleProvider)

        else -> UserAdsMapper((dependency as ViewModelFactory).get() as Transformer)
    }
}
