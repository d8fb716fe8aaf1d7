/*
 * When the toggle is on, initialize starts a background fetch of campaigns on the IO dispatcher.
 * It serializes the response to JSON and stores it in SharedPreferences under
 * "CAMPAIGNS_V2_PREFS". If the fetch fails or encoding throws, the key is removed and the error
 * message is logged instead.
 */
package it.subito.campaigns.impl.initializer

import adv.toggles.HebeV2Toggle
import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.Either
import app.init.Initializable
import app.logging.Logs
import campaigns.network.CampaignsApi
import campaigns.network.CampaignsResponse
import feature.toggles.FeatureFlags
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

internal class HebeInitializer(
        private val contextProvider: DispatcherProvider,
        private val campaignsService: CampaignsApi,
        private val hebeEnabled: HebeV2Toggle,
        private val sharedPreferences: SharedPreferences,
) : CoroutineScope, Initializable {

    /**
     * Parent Job for every coroutine launched here; combined with the IO dispatcher in
     * coroutineContext, it keeps getCampaigns off the calling thread.
     */
    private val scope = Job()
    override val coroutineContext: CoroutineContext
        get() = contextProvider.ioDispatcher + scope

    override fun initialize() {
        if (FeatureFlags.isEnabled(hebeEnabled))
            launch { getCampaigns() }
    }

    private suspend fun getCampaigns() {
        // Folds the network result and the JSON encoding into one Either, so a failed call and an
        // encoding exception both arrive below as a Left holding a Throwable.
        val serialized = when (val campaigns = campaignsService.fetchCampaigns().mapLeftToThrowable()) {
            is Either.Right -> try {
                Either.Right(Json.encodeToString(CampaignsResponse.serializer(), campaigns.value))
            } catch (e: Throwable) {
                Either.Left(e)
            }
            is Either.Left -> Either.Left(campaigns.value)
        }
        when (serialized) {
            is Either.Right -> sharedPreferences.edit {
                putString("CAMPAIGNS_V2_PREFS", serialized.value)
            }
            is Either.Left -> {
                // Removing the key means no copy stored by an earlier run survives a failed
                // refresh.
                sharedPreferences.edit { remove("CAMPAIGNS_V2_PREFS") }
                // Logs only when the throwable has a localized message; a null message logs
                // nothing.
                serialized.value.localizedMessage?.let(Logs.forest::i)
            }
        }
    }
}
