/*
 * Waits until the Marketing Cloud SDK is ready, then passes it a MarketingCloudReadyListener
 * holding the service and the received message.
 */
package it.subito.notifications.push.impl

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class MarketingCloudSdkListener(
    private val service: SubitoMessagingService,
    private val message: RemoteMessage,
) : SFMCSdkReadyListener {

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(SubitoMessagingService.MarketingCloudReadyListener(service, message))
    }
}
