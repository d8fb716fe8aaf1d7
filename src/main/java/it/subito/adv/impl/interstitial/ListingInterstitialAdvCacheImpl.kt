package it.subito.adv.impl.interstitial

import androidx.compose.runtime.internal.StabilityInferred
import app.flow.ActivityHandler
import app.flow.FlowController
import app.flow.HandlerResolver
import app.logging.Logs
import app.sizing.Size2
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import search3.AdSearch
import kotlin.coroutines.CoroutineContext

@StabilityInferred(parameters = 0)
class ListingInterstitialAdvCacheImpl(
    private val coroutineContextProvider: DispatcherProvider,
    private val interstitialAdvFactory: HandlerResolver,
) : FlowController, CoroutineScope {

    override val coroutineContext: CoroutineContext get() = coroutineContextProvider.defaultDispatcher + job

    private val job = Job()
    private var cachedAdv: ActivityHandler? = null
    private var loadJob: Job? = null

    override fun getHandler(): ActivityHandler? = cachedAdv

    /**
     * Cancels a pending load, then destroys and drops the cached ad so the next start can load a
     * fresh one.
     */
    override fun clear() {
        loadJob?.cancel()
        cachedAdv?.run {
            destroy()
            cachedAdv = null
        }
    }

    override fun start(search: AdSearch, nativeSize: Size2, onInterstitialCreated: (Any?) -> Any?) {
        // At most one cached ad: while one is held or being loaded, further starts return without loading.
        if (cachedAdv != null || loadJob?.isActive == true) {
            return
        }

        loadJob = launch {
            val adv = interstitialAdvFactory.resolve(search, nativeSize)
            // Cached before the load, so handler returns the ad even when the load throws; that error is
            // only logged and the callback still fires.
            cachedAdv = adv
            try {
                adv.loadAd2()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logs.forest.logWarningThrowable(e)
            }
            onInterstitialCreated.invoke(adv)
        }
    }

    override fun destroy() {
        // Pending loads are cancelled before the cached ad is destroyed.
        job.cancel(null)
        clear()
    }
}
