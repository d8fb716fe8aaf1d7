/*
 * Adds targeting to an Ad Manager request builder owned by the caller and returns that same
 * builder. It first sets an optional publisher-provided id. Next it adds every key/value pair that
 * the request factory builds from the targeting attributes, placement box id and page. Then it
 * adds an optional "houston" value and finally sets a content URL capped at 512 characters.
 */
package ad.targeting

import app.config3.toBoxId
import app.config3.RequestFactory
import app.logging.Logs
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import app.address.Provider2

class AdRequestTargeting(
    private val publisherProvidedId: Provider2<String?>,
    private val keywordsProvider: RequestFactory,
) : AdManagerTargetingEnhancer {
    override fun configure(
        requestBuilder: AdManagerAdRequest.Builder,
        targetingData: TargetingData,
        houstonValue: String?,
    ): AdManagerAdRequest.Builder {
        // The publisher-provided id is set only when the provider yields a non-null string, so a
        // null leaves the builder's id untouched.
        publisherProvidedId.get()?.let {
            requestBuilder.setPublisherProvidedId(it)
        }
        keywordsProvider.create(
            targetingData.targetingAttributes,
            targetingData.placement.toBoxId(),
            targetingData.page,
        ).forEach { (key, value) ->
            requestBuilder.addCustomTargeting(key, value)
        }
        // Null and empty values are skipped, but a blank string such as " " is still sent as the
        // "houston" key.
        if (!houstonValue.isNullOrEmpty()) {
            requestBuilder.addCustomTargeting("houston", houstonValue)
        }
        // A missing attributes object, a missing listingUri or a blank URL leaves the content URL
        // unset.
        targetingData.targetingAttributes
            ?.listingUri
            ?.takeIf(String::isNotBlank)
            ?.let { url ->
                // Content URLs longer than 512 characters are trimmed.
                if (url.length > 512) {
                    Logs.forest.error(
                        IllegalArgumentException(
                            "Content URL must not exceed 512 in length so it will be trimmed. " +
                                "Provided length was ${url.length}.",
                        ),
                    )
                }
                // A 600-character URL is logged as an error and cut to its first 512 characters,
                // while a URL of 512 or fewer characters passes through unchanged.
                url.take(512)
            }?.let {
                requestBuilder.setContentUrl(it)
            }
        return requestBuilder
    }
}
