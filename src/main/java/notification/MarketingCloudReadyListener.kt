package notification

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

/**
 * Passes [token] to the Marketing Cloud push module once the [SFMCSdk] is ready.
 */
internal class MarketingCloudReadyListener(
    @JvmField val token: String,
) : SFMCSdkReadyListener {

    /**
     * The SDK calls this once it is ready, and only then is the token handed over.
     */
    override fun ready(sdk: SFMCSdk) {
        sdk.mp(MarketingCloudPush.TokenReadyListener(token))
    }
}
