/*
 * Turns fake-door toggle configuration into a displayable paid-option group for one ad category.
 * findGroup picks a toggle by type, reads its current config through FeatureFlags and passes it to
 * createGroup. createGroup keeps only the options priced for the category and wraps them with
 * fixed fake-door values. A disabled toggle, a missing or empty option list, an unknown type, or a
 * category with no prices all yield null.
 */
package it.subito.promote.impl.talvitec

import androidx.annotation.VisibleForTesting
import app.features.di.FakeDoorPaidOptionConfig
import app.features.di.FakeDoorPaidOptionExperimentToggle
import app.features.di.FakeDoorPaidOptionGroupToggle
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.api.model.Perk
import feature.toggles.FeatureFlags

class FakeDoorTalviTecMapper(
    private val fakeDoorTalviTecExtraGroupToggle: FakeDoorPaidOptionGroupToggle,
    private val fakeDoorTalviTecPackageGroupToggle: FakeDoorPaidOptionExperimentToggle,
) {
    /**
     * For example, "package" reads the experiment toggle and labels the group "package", while
     * "extra" uses the public overload, which labels it "extra". Any other string returns null
     * without reading a toggle.
     */
    fun findGroup(categoryId: String, type: String): FormattedPaidOptionGroup? = when (type) {
        "extra" -> createGroup(
            toggleValue = FeatureFlags.get(fakeDoorTalviTecExtraGroupToggle),
            categoryId = categoryId
        )

        "package" -> createGroup(
            toggleValue = FeatureFlags.get(fakeDoorTalviTecPackageGroupToggle),
            categoryId = categoryId,
            type = "package"
        )

        else -> null
    }

    companion object {
        // Builds a group from the toggle's paid options priced for the given category, or null if none apply.
        @VisibleForTesting
        fun createGroup(
            toggleValue: FakeDoorPaidOptionConfig,
            categoryId: String
        ): FormattedPaidOptionGroup? = createGroup(toggleValue, categoryId, "extra")

        private fun createGroup(
            toggleValue: FakeDoorPaidOptionConfig,
            categoryId: String,
            type: String
        ): FormattedPaidOptionGroup? {
            // A null group counts the same as an empty option list, so both return null.
            if (!toggleValue.enabled || toggleValue.group?.talviTec.isNullOrEmpty()) {
                return null
            }
            // The !! cannot fail here, because the check above already returned when the group was
            // null.
            val group = toggleValue.group!!
            // For example, with categoryId "5", an option whose prices hold only key "2" is
            // dropped and one holding key "5" is kept.
            val talviTec = group.talviTec.mapNotNull { paidOptionDto ->
                val price = paidOptionDto.prices[categoryId]
                if (price != null) {
                    // Price and originalPrice are set to the same category price. The state is
                    // fixed to "fakedoor" and the option is always marked available.
                    return@mapNotNull PaidOption(
                        name = paidOptionDto.name,
                        urn = paidOptionDto.urn,
                        price = price,
                        originalPrice = price,
                        title = paidOptionDto.title,
                        state = "fakedoor",
                        groupName = group.name,
                        isAvailable = true,
                    )
                } else {
                    null
                }
            }

            // If no option has a price for the category, this returns null rather than an empty
            // group.
            if (talviTec.isEmpty()) {
                return null
            }
            // The exclusions, score and position are fixed values that are not taken from the
            // toggle config.
            return FormattedPaidOptionGroup(
                group = PaidOptionGroup(
                    type = type,
                    title = group.title,
                    name = group.name,
                    urn = group.urn,
                    description = group.description,
                    fullDescription = group.fullDescription,
                    talviTec = talviTec,
                    excludeGroups = emptySet(),
                    score = 0,
                    tag = group.tag,
                    position = Int.MAX_VALUE,
                    perks = group.perks.mapNotNull {
                        // The label is copied to a local so that the null check smart-casts it.
                        // Perks without a label are dropped.
                        val label = it.label
                        if (label != null) {
                            Perk(
                                label = label,
                                active = it.active,
                            )
                        } else {
                            null
                        }
                    }
                )
            )
        }
    }
}
