/*
 * A toggle whose value is an InPostDetails object, keyed under AD_DETAIL with the
 * AD_IN_INPOST_DETAIL tag. GenericToggle gets the two providers, and this class supplies the key,
 * the default and the InPostDetails serializer for both directions.
 */
package renravel

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class AdInInpostDetailToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<InPostDetails>(
    overrideToggleProvider,
    remoteToggleProvider
) {

    override val key: ToggleKey = forFeature(
        AppSection.AD_DETAIL,
        TAG
    )

    /**
     * The default is InPostDetails built with no arguments, so that class's own property defaults
     * apply.
     */
    override val default: InPostDetails = InPostDetails()
    override val deserializer: DeserializationStrategy<InPostDetails> = InPostDetails.serializer()
    override val serializer: SerializationStrategy<InPostDetails> = InPostDetails.serializer()

    companion object {
        private const val TAG = "AD_IN_INPOST_DETAIL"
    }
}
