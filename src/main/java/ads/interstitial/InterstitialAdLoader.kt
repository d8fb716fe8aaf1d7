/*
 * Loads one Ad Manager interstitial on request and shows it once against a given activity. loadAd2
 * builds a targeted request and starts the SDK load. Its callback stores the ad and flips
 * adLoaded, and supports reads both before showing. Load results and the later dismiss or
 * display-failure events all go to the shared event bus, and observeStates exposes that bus's
 * flow.
 */
package ads.interstitial

import ad.targeting.AdManagerTargetingEnhancer
import ad.targeting.TargetingData
import ads.AdEventBus
import ads.fromLoadAdError
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.banner.AdEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import app.flow.ActivityHandler
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import counting.Countable
import kotlinx.coroutines.flow.Flow

class InterstitialAdLoader(
    private val context: Context,
    private val unitId: String,
    private val interstitialAdvRequestsTracker: Countable,
    private val eventEmitter: AdEventBus,
    private val targetingData: TargetingData,
    private val experimentKeyword: String,
    private val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
) : ActivityHandler {

    private var interstitialAd: AdManagerInterstitialAd? = null
    private var adLoaded = false
    /**
     * Read once at construction, so every observer gets the bus's flow and not one owned by this
     * loader.
     */
    private val eventFlow = eventEmitter.eventFlow

    // Shows the loaded ad, if any; returns whether it was shown.
    override fun supports(activity: FragmentActivity): Boolean {
        // Both are checked because destroy clears the ad but leaves adLoaded as it was, so
        // supports returns false after destroy.
        return if (adLoaded && interstitialAd != null) {
            interstitialAd?.show(activity)
            // Each loaded ad is shown at most once; showing again needs another loadAd2().
            adLoaded = false
            true
        } else {
            false
        }
    }

    override suspend fun loadAd2() {
        // The tracker is reset before the request is sent, so each load starts a fresh count.
        interstitialAdvRequestsTracker.reset()

        val interstitialAdLoadCallback = object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // interstitialAd is left as it was, but supports will not show it while adLoaded
                // is false.
                adLoaded = false
                eventEmitter.emit(LoadingFailureEvent(loadAdError.fromLoadAdError()))
            }

            override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                super.onAdLoaded(interstitialAd)
                // The dismiss callback is attached before the ad is stored, so events from a later
                // show reach the bus.
                interstitialAd.fullScreenContentCallback = InterstitialDismissCallback(
                    eventEmitter = eventEmitter,
                )
                // The qualified name is needed because the callback parameter has the same name as
                // the field.
                this@InterstitialAdLoader.interstitialAd = interstitialAd
                adLoaded = true
                eventEmitter.emit(LoadingSuccessfulState.INSTANCE)
            }
        }

        // build is called on whatever configure returns, so configure must hand back the builder.
        val adRequest = AdManagerAdRequest.Builder()
            .let { adManagerAdRequestBuilder ->
                adManagerTargetingEnhancer.configure(adManagerAdRequestBuilder, targetingData, experimentKeyword)
            }
            .build()

        // The SDK loads asynchronously, so loadAd2 returns before either callback runs.
        AdManagerInterstitialAd.load(
            context,
            unitId,
            adRequest,
            interstitialAdLoadCallback,
        )
    }

    override fun observeStates(): Flow<AdEvent> = eventFlow

    override fun destroy() {
        interstitialAd = null
    }
}
