/*
 * Gives a messaging service its handler from the component, plus a set of two new-token receivers:
 * that same handler and an AppsFlyer receiver over the SDK's shared instance.
 */
package app.injection

import app.preconditions.Preconditions2
import com.appsflyer.AppsFlyerLib
import com.google.common.collect.ImmutableSet
import dagger.android.AndroidInjector
import it.subito.notifications.push.impl.SubitoMessagingService
import it.subito.tracking.impl.appsflyer.AppsFlyerNewTokenReceiver

internal class SubitoMessagingServiceMembersInjector(
    private val component: AppComponent
) : AndroidInjector<SubitoMessagingService> {
    override fun inject(instance: SubitoMessagingService) {
        // The component's handler shows the Marketing Cloud pushes and receives the new tokens.
        val marketingCloudHandler = AppComponent.marketingCloudRouter(component)
        instance.marketingCloudNotificationHandler = marketingCloudHandler
        val appsFlyer = AppsFlyerLib.getInstance()
        Preconditions2.checkNotNull(appsFlyer)
        // ImmutableSet.of rejects null elements with NullPointerException and keeps the listed
        // order, with the handler first.
        instance.onNewTokenReceived = ImmutableSet.of(
                marketingCloudHandler,
                AppsFlyerNewTokenReceiver(appsFlyer)
        )
    }
}
