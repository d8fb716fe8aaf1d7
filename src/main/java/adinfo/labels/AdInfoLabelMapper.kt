/*
 * Maps every main-info entry of an ad to icon-and-text view data with no category check. Each
 * label is rewritten according to its uri into a resource string, and a missing label falls back
 * to the placeholder passed through formatOrDash. Compared with AdInfoCategoryLabelMapper, floors
 * have no over-seventh case and rooms and bathrooms have no surplus label. The floor strings also
 * come from room_type_* rather than shds_room_type_* resources.
 */
package adinfo.labels

import ads.display.AdMainInfoViewData
import ads.display.ItemMapper
import ads2.Ad
import app.classifieds.formatOrDash
import app.maininfo.mainInfo
import it.subito.resources.impl.AppResourcesProvider
import java.util.Locale

class AdInfoLabelMapper(private val resourcesProvider: AppResourcesProvider) : ItemMapper {
    override fun transform(input: Ad) = toItems(input)

    override fun toItems(input: Ad) = input.mainInfo().map {
        var label = it.label
        // The let block yields Unit, so the run fallback fires only for a null label.
        it.label?.let { value ->
            label = when (it.uri) {
                "/floor" -> {
                    when (value.lowercase(Locale.ITALIAN)) {
                        "0" -> resourcesProvider.getString(R.string.room_type_floor_0)
                        "rialzato" -> resourcesProvider.getString(R.string.room_type_raised_floor)
                        "seminterrato" -> resourcesProvider.getString(R.string.room_type_semi_basement)
                        "interrato" -> resourcesProvider.getString(R.string.room_type_basement)
                        else -> {
                            resourcesProvider.getFormattedString(R.string.room_type_floor, value)
                        }
                    }
                }
                "/room" -> {
                    // Any room count text goes to the plural form: "12" gives quantity 12, while
                    // non-numeric text gives quantity 0 but is still shown as the argument.
                    resourcesProvider.getPluralString(
                        id = R.plurals.room_count_label,
                        quantity = value.toIntOrNull() ?: 0,
                        value
                    )
                }
                "/bathrooms" -> {
                    resourcesProvider.getPluralString(
                        id = R.plurals.bathroom_count_label,
                        quantity = value.toIntOrNull() ?: 0,
                        value
                    )
                }
                "/furnished" -> {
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
        // isPlaceholderText reflects whether the entry's own label was null, not what the final
        // text is.
        AdMainInfoViewData(
            drawable = it.iconRes,
            text = label!!,
            isPlaceholderText = it.label == null
        )
    }
}
