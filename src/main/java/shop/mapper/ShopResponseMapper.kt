/*
 * Converts a network ShopResponse into the Shop model, returning null when the id is null or blank
 * or when no category key survives. Nullable lists become empty lists, and each picture collapses
 * to the secure URI of its big scale. Each weekday's raw opening data goes through toOpeningDay,
 * which uses toOpeningStatus for every time slot. The companion helpers are stateless extension
 * functions shared by convert.
 */
package shop.mapper

import androidx.annotation.VisibleForTesting
import it.subito.search.api.models.listingAd.Category
import it.subito.shops.api.models.CompanyReferent
import it.subito.shops.api.models.OpeningDay
import it.subito.shops.api.models.OpeningStatus
import it.subito.shops.api.models.OpeningTime
import it.subito.shops.api.models.PhoneNumber
import it.subito.shops.api.models.Shop
import it.subito.shops.impl.networking.models.OpeningDay2
import it.subito.shops.impl.networking.models.OpeningStatus2
import it.subito.shops.impl.networking.models.OpeningTimeSlot
import it.subito.shops.impl.networking.models.Picture
import it.subito.shops.impl.networking.models.ShopResponse

class ShopResponseMapper : ShopConverter {

    override fun convert(shopResponse: ShopResponse): Shop? {
        val id = shopResponse.shopId

        // A missing or blank id rejects the whole shop before anything else is mapped.
        if (id.isNullOrBlank()) {
            return null
        }

        val categories = shopResponse.categories.categoryNames()

        // Null category keys are dropped first, so a list holding only null keys also returns null
        // here.
        if (categories.isEmpty()) {
            return null
        }

        // Unlike categories, an empty active category list does not reject the shop.
        val activeCategories = shopResponse.activeCategories.categoryNames()

        return Shop(
            id = id,
            name = shopResponse.name,
            email = shopResponse.email,
            slogan = shopResponse.slogan,
            description = shopResponse.description,
            website = shopResponse.website,
            logo = shopResponse.logo.pictureScale(),
            cover = shopResponse.cover.pictureScale(),
            address = shopResponse.address,
            geo = shopResponse.geo,
            openingTime = OpeningTime(
                mon = shopResponse.openingTime?.monday.toOpeningDay(),
                tue = shopResponse.openingTime?.tuesday.toOpeningDay(),
                wed = shopResponse.openingTime?.wednesday.toOpeningDay(),
                thu = shopResponse.openingTime?.thursday.toOpeningDay(),
                fri = shopResponse.openingTime?.friday.toOpeningDay(),
                sat = shopResponse.openingTime?.saturday.toOpeningDay(),
                sun = shopResponse.openingTime?.sunday.toOpeningDay(),
            ),
            userId = shopResponse.userId,
            companyReferents = shopResponse.companyReferents?.map {
                // A missing name or job title becomes an empty string, while the avatar may stay
                // null.
                CompanyReferent(
                    name = it.name ?: "",
                    jobTitle = it.jobTitle ?: "",
                    avatar = it.avatar.pictureScale()
                )
            } ?: emptyList(),
            gallery = shopResponse.gallery?.mapNotNull { it.pictureScale() } ?: emptyList(),
            phoneNumbers = shopResponse.phoneNumbers?.mapNotNull {
                // Numbers whose value is null or blank are skipped, and a missing label becomes an
                // empty string.
                val value = it.value
                if (value.isNullOrBlank()) {
                    null
                } else {
                    PhoneNumber(it.label ?: "", value)
                }
            } ?: emptyList(),
            proCategories = categories,
            activeCategories = activeCategories
        )
    }

    companion object {
        /**
         * Only the big scale is read; a null picture, big scale or URI all give null.
         */
        private fun Picture?.pictureScale(): String? {
            return this?.big?.secureUri
        }

        @VisibleForTesting
        internal fun OpeningDay2?.toOpeningDay(): OpeningDay {
            // A non-null whole-day slot wins over the shifts: a day slot with status OPEN, from
            // 09:00 and to 18:00 gives Continued(Open("09:00", "18:00")) even when am is also set.
            return when {
                this?.day != null -> OpeningDay.Continued(day.toOpeningStatus())
                // Unknown only when day, am and pm are all null, including a null receiver; if
                // just one shift is present, the missing one maps to OpeningStatus.Unknown inside
                // Shifts.
                this?.am == null && this?.pm == null -> OpeningDay.Unknown
                else -> OpeningDay.Shifts(am.toOpeningStatus(), pm.toOpeningStatus())
            }
        }

        @VisibleForTesting
        internal fun OpeningTimeSlot?.toOpeningStatus(): OpeningStatus {
            // A null slot, a null status or any other status value gives OpeningStatus.Unknown.
            return when (this?.status) {
                OpeningStatus2.CLOSED -> OpeningStatus.Closed
                // Missing from or to times become empty strings instead of discarding the open
                // slot.
                OpeningStatus2.OPEN -> OpeningStatus.Open(this.from ?: "", this.to ?: "")
                else -> OpeningStatus.Unknown
            }
        }

        /**
         * Keeps each category's key and drops null keys; a null list gives an empty list.
         */
        private fun List<Category>?.categoryNames(): List<String> {
            return this?.mapNotNull { it.key } ?: emptyList()
        }
    }
}
