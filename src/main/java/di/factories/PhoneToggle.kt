/*
 * Declares a toggle whose value is a PhoneConfig holding a list of category strings. It hands both
 * providers to GenericToggle and supplies the key, the fallback value and the kotlinx serializer
 * pair for that type.
 */
package di.factories

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.getToggleKey
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class PhoneToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<PhoneToggle.PhoneConfig>(
    overrideProvider,
    remoteProvider
) {

    /**
     * The fallback lists no category.
     */
    override val defaultValue: PhoneConfig = PhoneConfig(emptyList())

    override val toggle: ToggleKey = getToggleKey(this, "PHONE_TOGGLE")
    override val serializer: SerializationStrategy<PhoneConfig> = PhoneConfig.serializer()
    override val deserializer: DeserializationStrategy<PhoneConfig> = PhoneConfig.serializer()

    /**
     * The hide_phone_number_categories property has no default, so a payload that lacks that key
     * fails to decode rather than yielding an empty list.
     */
    @Serializable
    data class PhoneConfig(
        @SerialName("hide_phone_number_categories") val hidePhoneNumberCategories: List<String>
    )
}
