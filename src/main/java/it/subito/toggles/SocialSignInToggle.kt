package it.subito.toggles

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which social sign-in buttons the login screens show and enable. Both are shown and enabled
 * unless the remote config says otherwise.
 */
class SocialSignInToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<SocialSignInToggle.SocialSignInConfig>(overrideToggleProvider, remoteToggleProvider) {

    override val toggle = forFeature("SOCIAL_SIGN_IN_CONFIG")

    override val defaultValue = SocialSignInConfig()

    override val serializer = SocialSignInConfig.serializer()

    /** The Facebook sign-in settings now. */
    val socialConfig: ProviderConfig get() = evaluate().facebookConfig

    @Serializable
    data class SocialSignInConfig(
        @SerialName("google") val googleConfig: ProviderConfig = ProviderConfig(),
        @SerialName("facebook") val facebookConfig: ProviderConfig = ProviderConfig(),
    )

    @Serializable
    data class ProviderConfig(
        private val visible: Boolean = true,
        private val enabled: Boolean = true,
        @SerialName("requires_mobile_phone_validation") private val mobilePhoneValidation: Boolean = false,
        @SerialName("error_title") private val title: String? = null,
        @SerialName("error_message") private val message: String? = null,
    ) {
        fun isVisible(): Boolean = visible

        fun isEnabled(): Boolean = enabled

        fun requiresMobilePhoneValidation(): Boolean = mobilePhoneValidation

        /** The title and message shown when the provider is disabled; null for the app's own. */
        fun errorTitle(): String? = title

        fun errorMessage(): String? = message
    }
}
