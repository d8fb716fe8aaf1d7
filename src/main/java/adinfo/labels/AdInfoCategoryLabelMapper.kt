/*
 * Turns an ad's main-info entries into icon-and-text view data, but only when the ad's category id
 * is in the set the AdMainInfoCategoriesToggle evaluates to; otherwise the list is empty. Each
 * label is rewritten according to its uri into a resource string. An entry without a label shows
 * its placeholder string, passed through formatOrDash.
 */
package adinfo.labels

import ad.toggles.AdMainInfoCategoriesToggle
import ads.display.AdMainInfoViewData
import ads.display.ItemMapper
import ads2.Ad
import app.classifieds.formatOrDash
import app.maininfo.mainInfo
import resources.ResourcesProvider
import java.util.Locale

class AdInfoCategoryLabelMapper(
    private val resourcesProvider: ResourcesProvider,
    private val adMainInfoCategories: AdMainInfoCategoriesToggle
) : ItemMapper {
    override fun transform(input: Ad) = toItems(input)

    override fun toItems(input: Ad) = if (input.category.id in adMainInfoCategories.evaluate()) {
        input.mainInfo().map {
            var label = it.label
            // The let block ends in an assignment and so yields Unit, so the run fallback fires
            // only when it.label is null.
            it.label?.let { value ->
                label = when (it.uri) {
                    "/floor" -> {
                        // Lowercasing with the Italian locale lets "Rialzato" match the literals,
                        // while the else branch still formats the original text, e.g. "3".
                        when (value.lowercase(Locale.ITALIAN)) {
                            "rialzato" -> resourcesProvider.getString(R.string.shds_room_type_raised_floor)
                            "seminterrato" -> resourcesProvider.getString(R.string.shds_room_type_semi_basement)
                            "interrato" -> resourcesProvider.getString(R.string.shds_room_type_basement)
                            "0" -> resourcesProvider.getString(R.string.shds_room_type_floor_0)
                            "oltre il 7°" -> resourcesProvider.getString(R.string.shds_room_type_floor_surplus)
                            else -> {
                                resourcesProvider.getFormattedString(R.string.room_type_floor, value)
                            }
                        }
                    }
                    "/room" -> {
                        // This is an exact, case-sensitive match, so any other text takes the
                        // plural branch.
                        if (value == "Più di 10") {
                            resourcesProvider.getString(R.string.shds_room_count_surplus_label)
                        } else {
                            // The quantity is the parsed integer or 0: "4" gives 4, while "4+"
                            // gives 0 yet still shows "4+" as the argument.
                            resourcesProvider.getPluralString(
                                id = R.plurals.room_count_label,
                                quantity = value.toIntOrNull() ?: 0,
                                value
                            )
                        }
                    }
                    "/bathrooms" -> {
                        if (value == "Più di 3") {
                            resourcesProvider.getString(R.string.shds_bathroom_count_surplus_label)
                        } else {
                            resourcesProvider.getPluralString(
                                id = R.plurals.bathroom_count_label,
                                quantity = value.toIntOrNull() ?: 0,
                                value
                            )
                        }
                    }
                    "/furnished" -> {
                        // The label's own text is ignored here; only its presence selects this
                        // fixed string.
                        resourcesProvider.getString(R.string.room_type_furnished)
                    }
                    "/multi_level" -> {
                        resourcesProvider.getString(R.string.room_type_multi_level)
                    }
                    "/room_type" -> {
                        if (value == "In condivisione") {
                            resourcesProvider.getString(R.string.in_share)
                        } else {
                            value
                        }
                    }
                    else -> {
                        value
                    }
                }
            } ?: run { label = resourcesProvider.getString(it.placeholder).formatOrDash() }
            // isPlaceholderText checks the entry's original label rather than the computed text,
            // so it is true exactly when the placeholder path was taken.
            AdMainInfoViewData(
                drawable = it.iconRes,
                text = label!!,
                isPlaceholderText = it.label == null
            )
        }
    } else {
        listOf()
    }
}
