/*
 * Fetches ads for the given space names through an ItemSyncer and wraps each one in
 * MessagingItemData, stamping it with the current transactions-integration flag. An HTTP 404 from
 * the sync counts as success with no ads. Any other failure, HTTP or not, is rethrown to the
 * caller.
 */
package it.subito.messaging.impl.providers

import com.fenlelia.messaging.core.common.data.AdProvider
import app.sync.ItemSyncer
import app.core.Either
import transactions.toggles.MessagingTransactionsToggle
import it.subito.messaging.impl.MessagingItemData
import it.subito.messaging.impl.networking.MessagingAds
import retrofit2.HttpException
import feature.toggles.FeatureFlags

internal class SubitoAdsProvider(
    private val conversationsRepository: ItemSyncer<String, MessagingAds>,
    private val messagingIntegrationsToggle: MessagingTransactionsToggle,
) : AdProvider<MessagingItemData> {
    override suspend fun provideAds(spaceNames: List<String?>): List<MessagingItemData> {
        // The flag is read once per call, so every item in one result carries the same value.
        val messagingIntegrationsEnabled = FeatureFlags.currentValue(messagingIntegrationsToggle)

        return when (val result = conversationsRepository.sync(spaceNames.filterNotNull())) {
            is Either.Left -> when (val exception = result.value) {
                is HttpException -> when {
                    // A 404 maps the empty okResponse, so the caller gets an empty list instead of
                    // an exception.
                    exception.code() == 404 -> mapAds(okResponse, messagingIntegrationsEnabled)
                    else -> throw exception
                }

                else -> {
                    // error sync ads
                    throw exception
                }
            }

            is Either.Right -> mapAds(result.value, messagingIntegrationsEnabled)
        }
    }

    private companion object {
        /**
         * A fake response used to represent success.
         */
        private val okResponse = MessagingAds(status = "OK", adList = arrayListOf())

        /**
         * Each ad becomes one MessagingItemData, and a null adList also gives an empty list.
         */
        private fun mapAds(
            ads: MessagingAds,
            withIntegration: Boolean,
        ): List<MessagingItemData> = ads
            .adList
            ?.map { MessagingItemData(it, withIntegration) }
            ?: emptyList()
    }
}
