package com.salesforce.marketingcloud.sfmcsdk.modules.push

/** Stand-in for the Marketing Cloud SDK's push-module callback (see SFMCSdk). */
fun interface PushModuleReadyListener {
    fun ready(pmi: PushModuleInterface)
}
