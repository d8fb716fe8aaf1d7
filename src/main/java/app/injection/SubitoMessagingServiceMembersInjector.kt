package app.injection

import app.preconditions.Preconditions2
import app.messaging.MarketingCloudNotificationHandler
import com.appsflyer.AppsFlyerLib
import com.google.common.collect.ImmutableSet
import dagger.android.AndroidInjector
import it.subito.notifications.push.impl.SubitoMessagingService
import it.subito.tracking.impl.appsflyer.AppsFlyerNewTokenReceiver

internal class SubitoMessagingServiceMembersInjector(
    private val component: AppComponent
) : AndroidInjector<SubitoMessagingService> {
    override fun inject(instance: SubitoMessagingService) {
        // This field gets the component's router; the handler built next is a separate object that
        // only receives new tokens.
        instance.marketingCloudNotificationHandler = AppComponent.marketingCloudRouter(component)
        val marketingCloudHandler = MarketingCloudNotificationHandler()
        val appsFlyer = AppsFlyerLib.getInstance()
        Preconditions2.checkNotNull(appsFlyer)
        // ImmutableSet.of drops a repeated element instead of failing, so equal receivers collapse
        // to one.
        instance.newTokenReceivers = ImmutableSet.of(
                marketingCloudHandler,
                AppsFlyerNewTokenReceiver(appsFlyer)
        )
    }
}
