/*
 * Sets up the OpenWrap ad SDK for the given application and tracks whether it has started. refresh
 * builds a config from the publisher id and profile id chosen by usePpmCode. It then starts the
 * SDK with a listener that sets the initialized flag, turns on debug logging when isDebug is true,
 * and registers the app's store URL. getVersion, getBaseUrl and isInitialized report those fields
 * through the ApiConfig interface.
 */
package app.adsdk

import android.app.Application
import app.logging.Logs
import com.criteo.publisher.CriteoInitException
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.OpenWrapSDKConfig
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import java.net.URL

class OpenWrapInitializer(
    private val application: Application,
    private val isDebug: Boolean,
    private val usePpmCode: Boolean,
) : ApiConfig {

    private val adUnitId = if (usePpmCode) "PUBMATIC_PUBLISHER_ID_A" else "PUBMATIC_PUBLISHER_ID_B"
    private val profileId = if (usePpmCode) 0 else 0
    /**
     * Only the SDK listener and the catch block write this flag, so isInitialized stays false
     * until onSuccess is called.
     */
    private var initialized = false

    override fun getVersion(): Int = profileId
    override fun getBaseUrl(): String = adUnitId
    override fun isInitialized(): Boolean = initialized

    override fun refresh() {
        try {
            // Build OpenWrap SDK config with the publisher and profile IDs
            val sdkConfig = OpenWrapSDKConfig.Builder(adUnitId, listOf(profileId))
                .build()

            // Initialize OpenWrap SDK and track the result
            OpenWrapSDK.initialize(
                application,
                sdkConfig,
                object : OpenWrapSDKInitializer.Listener {
                    override fun onSuccess() {
                        initialized = true
                    }

                    // A failed start clears the flag, so a later refresh that fails after an
                    // earlier success reports false.
                    override fun onFailure(error: POBError) {
                        initialized = false
                    }
                }
            )

            // Enable debug logging
            if (isDebug) {
                OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.Debug)
            }

            // Configure app info
            val adInfoAd = POBApplicationInfo().apply {
                storeURL = URL("https://play.google.com/store/apps/details?id=com.example.app")
            }

            OpenWrapSDK.setApplicationInfo(adInfoAd)
        } catch (e: CriteoInitException) {
            // A CriteoInitException thrown anywhere in the block is logged and clears the flag.
            // Other exceptions reach the caller of refresh.
            initialized = false
            Logs.forest.d(e)
        }
    }
}
