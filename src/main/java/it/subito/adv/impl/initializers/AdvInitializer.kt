/*
 * Starts the ad SDKs in a fire-and-forget coroutine on the IO dispatcher, so initialize returns at
 * once. Lira is initialized first. The Google Mobile Ads, OpenWrap refresh and Criteo steps run
 * only if Lira succeeded.
 */
package it.subito.adv.impl.initializers

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.adsdk.ApiConfig
import app.init.Initializable
import app.logging.Logs
import com.google.android.gms.ads.MobileAds
import it.subito.adv.impl.lira.network.LiraRepository
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ads.criteo.CriteoWrapper

@StabilityInferred(parameters = 0)
class AdvInitializer(
    private val context: Context,
    private val criteoWrapper: CriteoWrapper,
    private val openWrapWrapper: ApiConfig,
    private val contextProvider: DispatcherProvider,
    private val liraRepository: LiraRepository
) : Initializable {

    override fun initialize() {
        GlobalScope.launch(contextProvider.ioDispatcher) {
            try {
                liraRepository.initLira()
            } catch (exception: Exception) {
                Logs.forest.error(exception)
                // A Lira failure is logged and ends the coroutine, so none of the later SDKs
                // start.
                return@launch
            }

            // These three share one try, so a failure in one skips the ones after it, e.g. a
            // refresh error leaves Criteo uninitialized.
            try {
                MobileAds.initialize(context)
                openWrapWrapper.refresh()
                criteoWrapper.initialize()
            } catch (exception: Exception) {
                Logs.forest.error(exception)
            }
        }
    }
}
