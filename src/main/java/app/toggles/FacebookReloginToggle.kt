/*
 * Toggle that yields a FacebookReloginConfig under the FACEBOOK_RELOGIN_CONFIG feature key. Its
 * default is a default-constructed config, so it is enabled with a seven-day threshold.
 */
package app.toggles

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer

class FacebookReloginToggle(remoteToggleProvider: RemoteToggleProvider) :
    GenericToggle<FacebookReloginConfig>(NoOpToggleProvider, remoteToggleProvider) {
    override val defaultValue: FacebookReloginConfig = FacebookReloginConfig()
    override val key = forFeature(
        this,
        "FACEBOOK_RELOGIN_CONFIG",
    )

    /**
     * Serializer and deserializer are both the generated FacebookReloginConfig serializer, so the
     * JSON field names come from its SerialName annotations.
     */
    override val serializer: KSerializer<FacebookReloginConfig> =
        FacebookReloginConfig.serializer()

    override val deserializer: KSerializer<FacebookReloginConfig> =
        FacebookReloginConfig.serializer()
}
