/*
 * Defines a string toggle under the key key_environment whose default is production. It uses
 * DefaultToggleProvider as its remote source rather than an injected one.
 */
package ad.toggles

import feature.toggles.DefaultToggleProvider
import feature.toggles.NoOpToggleProvider
import feature.toggles.StringToggle
import feature.toggles.forFeature

class EnvironmentToggle(
    overrideToggleProvider: NoOpToggleProvider
) : StringToggle(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = DefaultToggleProvider
) {

    private val defaultEnvironment = "production"

    override val toggle = forFeature("key_environment")

    /**
     * The getter reads defaultEnvironment, so the default and the allowed set below share one
     * string.
     */
    override val defaultValue: String
        get() = defaultEnvironment

    private val allowedEnvironments = setOf("piutardi", defaultEnvironment)

    override fun evaluate(attributes: Map<String, Any>): String {
        return super.evaluate(attributes)
    }
}
