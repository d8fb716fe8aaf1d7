/*
 * Decides whether the shipping promo shows for an ad: the base use case can hide it,
 * toggle-allowed categories always show it, and other categories need specific conditions.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import ads2.AdType
import ads2.Category2
import ads2.SellerType
import app.event.Transformer
import app.classifieds.isAnimal
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import shipping.promotion.PromoVisibility
import toggles.addetail.SafetyTipUrlConfigToggle
import toggles.addetail.TransactionsAllowedCategoriesToggle

class AdDetailVisibilityUseCaseImpl(
    private val baseUseCase: ProTrxVisibilityUseCase,
    private val safetyTipUrlConfigToggle: SafetyTipUrlConfigToggle,
    private val transactionsAllowedCategories: TransactionsAllowedCategoriesToggle,
) : Transformer<Ad, PromoVisibility> {

    override fun transform(input: Ad): PromoVisibility {
        val baseVisibility = baseUseCase.transform(input)
        // A Hidden base result returns at once, before any toggle is read.
        if (baseVisibility == PromoVisibility.Hidden) return PromoVisibility.Hidden
        val safetyTipEnabled = safetyTipUrlConfigToggle.evaluate().enabled

        return when {
            // Categories in the allowed-transactions list skip every other check and are Visible.
            !transactionsAllowedCategories.evaluate().contains(input.category.id) -> {
                // Other categories are Visible only for animal ads whose toggle's animali value
                // parses as an HTTP URL.
                when (input.category) {
                    // These categories need a Sell ad, a private seller and safety tips enabled;
                    // failing any one hides the promo.
                    Category2.ELETTRONICA,
                    Category2.INFORMATICA,
                    Category2.CONSOLE_VIDEOGIOCHI,
                    Category2.AUDIO_VIDEO,
                    Category2.FOTOGRAFIA,
                    Category2.TELEFONIA -> if (input.adType !is AdType.Sell || input.advertiserType != SellerType.PRIVATE || !safetyTipEnabled) {
                        PromoVisibility.Hidden
                    } else PromoVisibility.Visible

                    // Holiday homes accept vacation or regular rent, still only from a private
                    // seller with safety tips enabled.
                    Category2.CASE_VACANZA -> if ((input.adType is AdType.VacationRent || input.adType is AdType.Rent) && input.advertiserType == SellerType.PRIVATE && safetyTipEnabled) {
                        PromoVisibility.Visible
                    } else {
                        PromoVisibility.Hidden
                    }

                    else -> if (input.isAnimal && safetyTipUrlConfigToggle.evaluate().animali.toHttpUrlOrNull() != null) {
                        PromoVisibility.Visible
                    } else {
                        PromoVisibility.Hidden
                    }
                }
            }

            else -> PromoVisibility.Visible
        }
    }
}
