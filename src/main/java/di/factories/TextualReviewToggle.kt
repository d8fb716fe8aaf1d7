/*
 * Defines a one-flag JSON config keyed "TEXTUAL_REVIEW" that says whether textual reviews are
 * shown within a profile. It supplies GenericToggle with its default and serializer.
 */
package di.factories

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.toggleKey

class TextualReviewToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider,
) : GenericToggle<TextualReviewToggle.TextualReviewConfig>(overrideProvider, remoteProvider) {

    @Serializable
    @SerialName("it.subito.toggles.api.trust.TextualReviewToggle.TextualReviewConfig")
    data class TextualReviewConfig(
        @Required
        @SerialName("show_textual_review_within_profile") val showTextualReviewWithinProfile: Boolean = DEFAULT_VALUE,
    )

    companion object {
        private const val DEFAULT_VALUE = false
    }

    override val defaultValue = TextualReviewConfig()
    override val deserializer = TextualReviewConfig.serializer()
    override val serializer = TextualReviewConfig.serializer()
    override val toggle = toggleKey(this, "TEXTUAL_REVIEW")
}
