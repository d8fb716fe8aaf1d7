/*
 * Converts raw paid option groups into display groups. GALLERY, BOUNCE and BUNDLE, matched
 * case-insensitively, are renamed base, standard and premium and given localized texts, exclusion
 * sets, scores and positions, while other groups pass through untouched. The rewritten list goes
 * through PaidOptionGroupsMapper, and its results are split two ways: groups named exactly base,
 * standard or premium are sorted by descending score, and groups whose name uppercases to URGENT
 * are collected separately. Both lists are returned together in a TalviTecOutput.
 */
package it.subito.promote.impl.talvitec.packages

import app.event.Transformer
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup
import it.subito.promote.impl.talvitec.PaidOptionGroupsInput
import it.subito.promote.impl.talvitec.PaidOptionGroupsMapper
import it.subito.promote.impl.R
import it.subito.resources.impl.AppResourcesProvider
import java.util.Locale

/**
 * Needs the resources provider at transform time for titles, descriptions and the bundle
 * strikethrough prices.
 */
internal class TalviTecFormatterImpl(
    private val formatterUseCase: PaidOptionGroupsMapper,
    private val resourcesProvider: AppResourcesProvider,
) : Transformer<TalviTecInput, TalviTecOutput> {

    /**
     * Transform entry point; identical to calling formatTalviTec directly.
     */
    override fun transform(input: TalviTecInput): TalviTecOutput = formatTalviTec(input)

    /**
     * A null group list becomes empty before mapping. Inside BUNDLE, items named bundle7, bundle30
     * and bundle60 get an originalPrice parsed from a string resource with toInt, which throws
     * NumberFormatException if the text is not an integer; other bundle items keep their price.
     */
    fun formatTalviTec(input: TalviTecInput): TalviTecOutput {
        // Locale.ROOT keeps the uppercase match independent of the device language; a Turkish
        // locale, for example, would otherwise turn the i in gallery into a dotted capital.
        val groupedTalviTec: List<FormattedPaidOptionGroup> =
            formatterUseCase.mapGroups(
                PaidOptionGroupsInput(
                    input.talviTecGroups?.map { paidOptionGroup ->
                        when (paidOptionGroup.name.uppercase(Locale.ROOT)) {
                            "GALLERY" ->
                                paidOptionGroup.copy(
                                    title = resourcesProvider.getString(R.string.paid_options_title_gallery),
                                    name = "base",
                                    fullDescription =
                                        resourcesProvider.getString(
                                            R.string.paid_options_abstract_gallery,
                                        ),
                                    talviTec =
                                        paidOptionGroup.talviTec.map {
                                            // Items are retagged with the new group name so they
                                            // match their renamed group; BOUNCE and BUNDLE do the
                                            // same.
                                            it.copy(groupName = "base")
                                        },
                                    excludeGroups = setOf("premium"),
                                    score = 1,
                                    position = 2,
                                )

                            "BOUNCE" ->
                                paidOptionGroup.copy(
                                    title = resourcesProvider.getString(R.string.paid_options_title_bounce),
                                    name = "standard",
                                    fullDescription =
                                        resourcesProvider.getString(
                                            R.string.paid_options_abstract_bounce,
                                        ),
                                    talviTec =
                                        paidOptionGroup.talviTec.map {
                                            // Exclusions run between tiers: base and standard each
                                            // exclude premium, and premium excludes both.
                                            // Positions run premium 0, standard 1, base 2.
                                            it.copy(groupName = "standard")
                                        },
                                    excludeGroups = setOf("premium"),
                                    score = 2,
                                    position = 1,
                                )

                            "BUNDLE" ->
                                paidOptionGroup.copy(
                                    title = resourcesProvider.getString(R.string.paid_options_title_bundle),
                                    name = "premium",
                                    fullDescription =
                                        resourcesProvider.getString(
                                            R.string.paid_options_abstract_bundle,
                                        ),
                                    talviTec =
                                        paidOptionGroup.talviTec.map { subjectItem ->
                                            when (subjectItem.name) {
                                                "bundle7" -> subjectItem.copy(
                                                    originalPrice =
                                                        resourcesProvider.getString(
                                                            R.string.paid_options_pack_strikethrought_price_7,
                                                        ).toInt(),
                                                    groupName = "premium",
                                                )

                                                "bundle30" ->
                                                    subjectItem.copy(
                                                        originalPrice =
                                                            resourcesProvider.getString(
                                                                R.string.paid_options_pack_strikethrought_price_30,
                                                            ).toInt(),
                                                        groupName = "premium",
                                                    )

                                                "bundle60" ->
                                                    subjectItem.copy(
                                                        originalPrice =
                                                            resourcesProvider.getString(
                                                                R.string.paid_options_pack_strikethrought_price_60,
                                                            ).toInt(),
                                                        groupName = "premium",
                                                    )

                                                else -> subjectItem.copy(groupName = "premium")
                                            }
                                        },
                                    excludeGroups =
                                        setOf(
                                            "base",
                                            "standard",
                                        ),
                                    score = 5,
                                    position = 0,
                                )

                            else -> {
                                // Any other name, including URGENT, is passed on unchanged, so it
                                // keeps its original name, title and score.
                                paidOptionGroup
                            }
                        }
                    } ?: emptyList(),
                ),
            )

        // Compared exactly, so a mapped group named BASE or Premium is left out here.
        val allowedTypes = listOf(
            "base",
            "standard",
            "premium",
        )

        // Stable sort by descending score: with the scores set above (premium 5, standard 2, base
        // 1) the order is premium, standard, base, and equal scores keep the mapper's order.
        val sortedGroupedTalviTec: List<FormattedPaidOptionGroup> =
            groupedTalviTec.filter { allowedTypes.contains(it.group.name) }.sortedWith(PriorityComparator())

        // Wrapped in an ArrayList because TalviTecOutput declares that concrete type.
        val othersPaidOptionGroups =
            ArrayList(
                groupedTalviTec.filter {
                    // Unlike the tier filter, this match ignores case, so urgent and Urgent are
                    // collected too.
                    when (it.group.name.uppercase(Locale.ROOT)) {
                        "URGENT" -> true
                        else -> false
                    }
                },
            )

        // Groups that are neither a tier nor URGENT appear in neither list.
        return TalviTecOutput(sortedGroupedTalviTec, othersPaidOptionGroups)
    }

    // Orders groups by descending score
    private class PriorityComparator : java.util.Comparator<FormattedPaidOptionGroup> {
        /**
         * Arguments are swapped to reverse natural order: scores 5 and 2 give a negative result,
         * so the score-5 group sorts first.
         */
        override fun compare(
            o1: FormattedPaidOptionGroup,
            o2: FormattedPaidOptionGroup,
        ): Int = compareValues(o2.group.score, o1.group.score)
    }
}
