/*
 * Converts the promotions network response into domain Promotion objects. Any entry without an id,
 * content or non-blank title is dropped. Any discount that cannot be fully mapped is left out
 * while its promotion is kept.
 */
package it.subito.galdarix.impl

import it.subito.galdarix.api.domain.Discount
import it.subito.galdarix.api.domain.DiscountType
import it.subito.galdarix.api.domain.ReceiptItem
import it.subito.resources.impl.AppResourcesProvider
import galdarix.networking.DiscountType as DiscountTypeDto
import galdarix.networking.PromotionsResponse
import app.promo.ImageSource
import app.promo.PromoContent
import app.promo.Promotion

class PromotionMapper(
    private val resourcesProvider: AppResourcesProvider,
) {

    fun mapPromotions(promotionsResponse: PromotionsResponse): List<Promotion> =
        promotionsResponse.promotions.orEmpty().mapNotNull { promotionDto ->
            val id = promotionDto.id ?: return@mapNotNull null
            val promoContent = promotionDto.content?.let { promotionContentDto ->
                val title = promotionContentDto.title
                // A null or blank title drops the whole promotion, not just its content.
                if (title.isNullOrBlank()) {
                    return@mapNotNull null
                }

                // A non-blank remote URL wins. Otherwise the asset name is resolved to a drawable
                // id, and an id of zero or below leaves the asset null.
                val image = promotionContentDto.asset?.url?.takeIf { it.isNotBlank() }?.let { ImageSource.RemoteImage(url = it) }
                    ?: promotionContentDto.asset?.name?.let { name ->
                        resourcesProvider.getDrawableId(name)
                            .takeIf { it > 0 }
                            ?.let { ImageSource.LocalImage(it) }
                    }

                PromoContent(
                    asset = image,
                    title = title,
                    subtitle = promotionContentDto.subtitle ?: promotionContentDto.countdown?.alternativeSubtitle ?: "",
                )
            } ?: return@mapNotNull null

            Promotion(
                id = id,
                startDate = promotionDto.startDate,
                endDate = promotionDto.endDate,
                content = promoContent,
                criteria = promotionDto.criteria.orEmpty(),
                discounts = promotionDto.discounts.orEmpty().mapNotNull { discountDto ->
                    val type = discountDto?.type ?: return@mapNotNull null
                    // A discount missing its type, value or a recognised receipt item is skipped.
                    val value = discountDto.value ?: return@mapNotNull null
                    Discount(
                        receiptItem = discountDto.receiptItem.toReceiptItem() ?: return@mapNotNull null,
                        type = when (type) {
                            DiscountTypeDto.Amount -> DiscountType.Amount
                            DiscountTypeDto.Fixed -> DiscountType.Fixed
                            DiscountTypeDto.Percentage -> DiscountType.Percentage
                        },
                        value = value,
                    )
                }
            )
        }

    /**
     * Only "ad", "full_shipping" and "fee" map to receipt items. Any other value, including null,
     * makes the caller skip that discount.
     */
    private fun String?.toReceiptItem(): ReceiptItem? = when (this) {
        "ad" -> ReceiptItem.Ad
        "full_shipping" -> ReceiptItem.FullShipping
        "fee" -> ReceiptItem.Fee
        else -> null
    }

}
