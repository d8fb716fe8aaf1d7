package notification

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

/** The Marketing Cloud push module's callbacks. */
internal object MarketingCloudPush {

    /** Gives the push module the device's push [token]. */
    class TokenReadyListener(private val token: String) : PushModuleReadyListener {
        override fun ready(pmi: PushModuleInterface) {
            pmi.pushMessageManager.setPushToken(token)
        }
    }
}
