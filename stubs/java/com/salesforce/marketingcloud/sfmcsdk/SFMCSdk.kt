package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

/**
 * Stand-in for the Salesforce Marketing Cloud SDK (not served), with the members the app calls: the SDK is
 * ready at once, and its push module keeps the push token it is given and shows no notification.
 */
class SFMCSdk private constructor() {

    private val pushModule = object : PushModuleInterface {
        override val pushMessageManager: PushMessageManager = PushMessageManager.Module()
    }

    /** Hands the push module to [listener]. */
    fun mp(listener: PushModuleReadyListener) {
        listener.ready(pushModule)
    }

    companion object {
        private val sdk = SFMCSdk()

        @JvmStatic
        fun requestSdk(listener: SFMCSdkReadyListener) {
            listener.ready(sdk)
        }
    }
}
