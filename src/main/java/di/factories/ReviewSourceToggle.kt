/*
 * Declares a serializable review-source configuration keyed "REVIEW_SOURCE_TOGGLE". It hands an
 * override provider and a remote provider to GenericToggle, together with the config's serializer
 * and a default value.
 */
package di.factories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.toggleKey

class ReviewSourceToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider,
) : GenericToggle<ReviewSourceToggle.ReviewSourceConfig>(overrideProvider, remoteProvider) {

    @Serializable
    @SerialName("it.subito.toggles.api.trust.ReviewSourceToggle.ReviewSource")
    enum class ReviewSource {
        /**
         * Each source is encoded under its lowercase serial name, so the JSON has to use "human",
         * "automatic" or "all".
         */
        @SerialName("human") HUMAN,
        @SerialName("automatic") AUTOMATIC,
        @SerialName("all") ALL,
    }

    @Serializable
    @SerialName("it.subito.toggles.api.trust.ReviewSourceToggle.ReviewSourceConfig")
    data class ReviewSourceConfig(
        @SerialName("textual_review_source") val textualReviewSource: ReviewSource,
        @SerialName("score_source") val scoreSource: ReviewSource,
    )

    /**
     * Neither config field has a Kotlin default, so this object is the only place defaults live.
     * Decoding JSON that lacks either key fails rather than falling back to ALL.
     */
    override val defaultValue = ReviewSourceConfig(
        textualReviewSource = ReviewSource.ALL,
        scoreSource = ReviewSource.ALL,
    )
    override val deserializer = ReviewSourceConfig.serializer()
    override val serializer = ReviewSourceConfig.serializer()
    override val toggle = toggleKey(this, "REVIEW_SOURCE_TOGGLE")
}
