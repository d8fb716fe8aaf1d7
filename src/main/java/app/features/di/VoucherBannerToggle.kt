/*
 * Declares a toggle whose value is a VoucherBannerConfig holding entry point and page names. It is
 * keyed by VOUCHER_BANNER_ENTRYPOINTS in the ad detail section. With no value, both lists default
 * to empty. Decoding and encoding use two separate instances of the config's generated serializer.
 */
package app.features.di

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class VoucherBannerToggle(overrideToggleProvider: NoOpToggleProvider, remoteToggleProvider: RemoteToggleProvider) : GenericToggle<VoucherBannerToggle.VoucherBannerConfig>(overrideToggleProvider, remoteToggleProvider) {
    override val defaultValue: VoucherBannerConfig = VoucherBannerConfig(emptyList<String>(), emptyList<String>())
    override val section: AppSection = AppSection.AD_DETAIL
    override val key: ToggleKey get() = entryPointsToggle
    private val entryPointsToggle: ToggleKey = forFeature(this, "VOUCHER_BANNER_ENTRYPOINTS")
    /**
     * Reads a property declared further down, so call this only after construction has finished;
     * before then the field is still unset.
     */
    override fun deserializer(): DeserializationStrategy<VoucherBannerConfig> = configSerializerAlt
    override fun serializer(): SerializationStrategy<VoucherBannerConfig> = configSerializer
    override val configSerializer: KSerializer<VoucherBannerConfig> = VoucherBannerConfig.serializer()
    private val configSerializerAlt: KSerializer<VoucherBannerConfig> = VoucherBannerConfig.serializer()

    /**
     * The explicit serial name, not the Kotlin class path, is the type name used in encoded data.
     */
    @Serializable
    @SerialName("it.example.toggles.api.promote.VoucherBannerToggle.VoucherBannerConfig")
    data class VoucherBannerConfig(val entryPoints: List<String>, val pages: List<String>)
}
