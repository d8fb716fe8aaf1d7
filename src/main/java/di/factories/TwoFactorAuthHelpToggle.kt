/*
 * String toggle keyed "URL_2FA_HELPCENTER" that holds a help-centre address. It takes an override
 * provider and a remote-config string reader, and its default value is a fixed help article
 * address.
 */
package di.factories

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteConfigStringReader
import feature.toggles.StringToggle
import feature.toggles.toggleKey

internal class TwoFactorAuthHelpToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteConfigStringReader,
) : StringToggle(overrideProvider, remoteProvider) {

    override val defaultValue = HELP_URL
    override val toggle = toggleKey(this, "URL_2FA_HELPCENTER")

    companion object {
        private const val HELP_URL = "https://help.example/hc/it/articles/11599185074077"
    }
}
