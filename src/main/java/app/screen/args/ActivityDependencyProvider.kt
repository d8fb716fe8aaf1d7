/*
 * A Dagger factory that builds one of several unrelated objects from a single wrapped factory,
 * chosen by an integer id on each get call. The wrapped factory's result is cast to the type the
 * chosen branch needs, so the id and the wrapped factory must match or get throws
 * ClassCastException. Every id other than 0 and 1 constructs a new object on each call.
 */
package app.screen.args

import dagger.internal.Factory
import android.app.Activity
import android.content.Context
import android.os.Parcelable
import ad.toggles.EnvironmentToggle
import events.EventBroadcaster
import it.subito.adingallery.impl.GalleryActivity
import it.subito.crashreporting.impl.CrashlyticsEnabledProvider
import it.subito.crashreporting.impl.CrashlyticsEnabledUseCase
import it.subito.notifications.push.impl.knocker.KnockerSubscriptionManagerImpl
import it.subito.subscription.impl.SubscriptionDataSource
import it.subito.subscription.impl.SubscriptionsRepositoryImpl
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorRouterImpl
import modules.CrashReportingModule

// The id selects which dependency this provider creates.
public class ActivityDependencyProvider : Factory<Any> {
    public val id: Int
    private val provider: Factory<*>

    public constructor(provider: Factory<*>, id: Int) {
        this.id = id
        this.provider = provider
    }

    /**
     * This constructor fixes the id to 1, so get returns the wrapped provider's result cast to
     * CrashlyticsEnabledUseCase.
     */
    public constructor(module: CrashReportingModule, provider: CrashlyticsEnabledProvider) {
        id = 1
        this.provider = provider
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                // Reads the photo list from the gallery activity's launching intent. A missing
                // extra yields a new empty list rather than null, so this branch never returns
                // null.
                val activity: Activity = provider.get() as GalleryActivity
                activity.intent.getParcelableArrayListExtra<Parcelable>("arg.photo") ?: ArrayList<Parcelable>()
            }

            1 -> {
                provider.get() as CrashlyticsEnabledUseCase
            }

            2 -> {
                // The set's element type is erased at runtime, so this cast only checks that the
                // value is a Set.
                @Suppress("UNCHECKED_CAST")
                EventBroadcaster(provider.get() as Set<Nothing>)
            }

            3 -> {
                KnockerSubscriptionManagerImpl(provider.get() as EnvironmentToggle)
            }

            4 -> {
                SubscriptionsRepositoryImpl(provider.get() as SubscriptionDataSource)
            }

            else ->
                TwoFactorAuthenticatorRouterImpl(provider.get() as Context)
        }
    }
}
