/*
 * Maps a paid-option group to the title, description and animation shown in its info sheet. The
 * group name is uppercased and first matched against fixed names, each of which picks bundled
 * Lottie resources. Any other name is compared with the groups configured in two feature-flag
 * toggles, which supply remote animation URLs. Title and description always come straight from the
 * input, and null means no match.
 */
package it.subito.promote.impl.talvitec.infobottomsheet

import app.features.di.FakeDoorPaidOptionConfig
import app.features.di.FakeDoorPaidOptionExperimentToggle
import app.features.di.FakeDoorPaidOptionGroupToggle
import app.promote.infomapping.TalviTecGroupMapper
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.R
import feature.toggles.FeatureFlags

/**
 * Local data source that provides a title and a description
 * for this specific dialog, given a [PaidOptionGroup]
 */
class TalviTecGroupInfoMapper(
    private val extraToggle: FakeDoorPaidOptionGroupToggle,
    private val packageToggle: FakeDoorPaidOptionExperimentToggle,
) : TalviTecGroupMapper {

    /**
     * Delegates to toGroupInfo, so both entry points share one mapping.
     */
    override fun transform(input: PaidOptionGroup): TalviTecGroupInfo? = toGroupInfo(input)

    /**
     * Returns the [TalviTecGroupInfo] associated to the received [PaidOptionGroup]
     * or null if no association is available at the moment
     */
    override fun toGroupInfo(input: PaidOptionGroup): TalviTecGroupInfo? {
        // Uppercasing makes the match case-insensitive: a group named "urgent" becomes "URGENT"
        // and takes the urgent branch.
        val upperName = input.name.uppercase()
        // Both configs are read on every call, even when a fixed name matches; each cast throws
        // ClassCastException if a toggle's value is not a FakeDoorPaidOptionConfig.
        val extraConfig = FeatureFlags.getValue(extraToggle) as FakeDoorPaidOptionConfig
        val packageConfig = FeatureFlags.getValue(packageToggle) as FakeDoorPaidOptionConfig
        return when (upperName) {
            // The names BOUNCE and STANDARD share the bump-up resources.
            PAID_OPTION_BUMP_UP, PAID_OPTION_ECO_FRIENDLY -> {
                TalviTecGroupInfo(
                    title = input.title,
                    description = input.fullDescription,
                    animation = Animation.Local(
                        lottieResId = R.raw.paid_options_bumpup_feature,
                        fallbackResId = R.drawable.paid_options_bumpup_feature_fallback,
                    ),
                )
            }

            PAID_OPTION_URGENT -> {
                TalviTecGroupInfo(
                    title = input.title,
                    description = input.fullDescription,
                    animation = Animation.Local(
                        lottieResId = R.raw.paid_options_urgent_feature,
                        fallbackResId = R.drawable.paid_options_urgent_feature_fallback,
                    ),
                )
            }

            // The names BUNDLE and PREMIUM share the bundle resources.
            PAID_OPTION_BUNDLE, PAID_OPTION_PREMIUM -> {
                TalviTecGroupInfo(
                    title = input.title,
                    description = input.fullDescription,
                    animation = Animation.Local(
                        lottieResId = R.raw.paid_options_bundle_feature,
                        fallbackResId = R.drawable.paid_options_bundle_feature_fallback,
                    ),
                )
            }

            // The names GALLERY and BASE share the gallery resources.
            PAID_OPTION_GALLERY, PAID_OPTION_BASE -> {
                TalviTecGroupInfo(
                    title = input.title,
                    description = input.fullDescription,
                    animation = Animation.Local(
                        lottieResId = R.raw.paid_options_gallery_feature,
                        fallbackResId = R.drawable.paid_options_gallery_feature_fallback,
                    ),
                )
            }

            else -> {
                // The extra-group toggle is checked before the package toggle, so a name
                // configured in both gets the extra config's URLs. A null configured group never
                // matches, because upperName is never null. A fixed name never reaches this check
                // even if a toggle configures it.
                if (upperName == extraConfig.group?.name?.uppercase()) {

                    TalviTecGroupInfo(
                        title = input.title,
                        description = input.fullDescription,
                        animation = Animation.Remote(
                            lottieAnimationUrl = extraConfig.group!!.lottieUrl,
                            fallbackUrl = extraConfig.group!!.fallbackImageUrl,
                        ),
                    )
                } else if (upperName == packageConfig.group?.name?.uppercase()) {

                    TalviTecGroupInfo(
                        title = input.title,
                        description = input.fullDescription,
                        animation = Animation.Remote(
                            lottieAnimationUrl = packageConfig.group!!.lottieUrl,
                            fallbackUrl = packageConfig.group!!.fallbackImageUrl,
                        ),
                    )
                } else null
            }
        }
    }

    /**
     * These hold the uppercase names that upperName is compared against; a constant's name can
     * differ from its value, for example PAID_OPTION_BUMP_UP is "BOUNCE".
     */
    private companion object {
        const val PAID_OPTION_BUMP_UP = "BOUNCE"
        const val PAID_OPTION_BUNDLE = "BUNDLE"
        const val PAID_OPTION_URGENT = "URGENT"
        const val PAID_OPTION_ECO_FRIENDLY = "STANDARD"

        const val PAID_OPTION_PREMIUM = "PREMIUM"
        const val PAID_OPTION_GALLERY = "GALLERY"
        const val PAID_OPTION_BASE = "BASE"
    }
}
