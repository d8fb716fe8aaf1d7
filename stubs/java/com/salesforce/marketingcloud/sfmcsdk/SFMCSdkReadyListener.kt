package com.salesforce.marketingcloud.sfmcsdk

/** Stand-in for the Marketing Cloud SDK's ready callback (see [SFMCSdk]). */
fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}
