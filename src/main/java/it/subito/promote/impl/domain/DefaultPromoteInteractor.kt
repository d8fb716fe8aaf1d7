/*
 * Loads paid option groups from the purchase data source, turns each network group into a domain
 * PaidOptionGroup with local fallback texts and perks, and sends purchase requests according to
 * the entry point. The backend-driven UI toggle is evaluated once for each group during mapping.
 * It decides whether the backend full description, tag and perks replace the local resources.
 * Groups or options that fail validation are dropped and the rest of the result is kept. Purchase
 * routing throws when an edit or ad-insert flow has no ad version.
 */
package it.subito.promote.impl.domain

import app.core.Either
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.api.model.Perk
import it.subito.promote.impl.R
import it.subito.promote.impl.networking.PaidOptionNetworkModel
import it.subito.promote.impl.networking.PaidOptionGroupNetworkModel
import it.subito.promote.impl.networking.PurchaseDataSourceImpl
import it.subito.promote.impl.networking.PurchaseResponse
import it.subito.resources.impl.AppResourcesProvider
import app.features.di.PoUiBeDrivenEnabledToggle

internal class DefaultPromoteInteractor(
    private val backendDrivenUIToggle: PoUiBeDrivenEnabledToggle,
    private val resourcesProvider: AppResourcesProvider,
    private val purchaseDataSource: PurchaseDataSourceImpl
) : PromoteContract, PromoteInteractor {

    /**
     * A Left is passed through unchanged. For a Right, every group is mapped and groups that fail
     * validation are dropped, so a null group list yields an empty list rather than an error.
     */
    override suspend fun getAvailableTalviTec(
        adId: String?,
        actionId: String?,
        categoryId: String,
        flow: PromoteEntryPoint,
        variantId: String
    ): Either<Exception, List<PaidOptionGroup>> {
        return when (
            val result = purchaseDataSource.getTalviTec(adId, actionId, categoryId, flow, variantId)
        ) {
            is Either.Right -> Either.Right(
                result.value.paidOptionGroups?.mapNotNull { item ->
                    item.toPaidOptionGroup()
                } ?: emptyList()
            )
            is Either.Left -> result
        }
    }
    override suspend fun getBraintreeToken(): Either<PromoteException, String> =
        purchaseDataSource.getBraintreeToken()

    override suspend fun fetchTalviTecForEntryPoint(
        adId: String,
        adVersion: String?,
        accessToken: String,
        talviTecForReview: List<PaidOption>,
        isRushFeeChecked: List<Fee>,
        flow: PromoteEntryPoint,
        quantity: Int,
        nonce: String?
    ): Either<Exception, PurchaseResponse?> {
        // This when is returned as an expression, so it must cover every entry point. A new enum
        // value will not compile until it has a branch here.
        return when (flow) {
            // The manage-ads and homepage flows always send a null ad version, even when the
            // caller passed one.
            PromoteEntryPoint.MANAGE_ADS, PromoteEntryPoint.HOMEPAGE -> {
                purchaseDataSource.purchase(
                    flow, adId, null, accessToken, talviTecForReview,
                    isRushFeeChecked, quantity, nonce
                )
            }
            PromoteEntryPoint.EDIT_AD -> {
                // The edit and ad-insert flows require an ad version. A null one throws instead of
                // returning a Left, so callers must catch it.
                if (adVersion == null) throw IllegalStateException("null ad-version in edit flow")
                purchaseDataSource.purchase(
                    flow, adId, adVersion, accessToken, talviTecForReview,
                    isRushFeeChecked, quantity, nonce
                )
            }
            PromoteEntryPoint.AD_INSERT -> {
                if (adVersion == null) throw IllegalStateException("null ad-version in ad-insert flow")
                purchaseDataSource.purchase(
                    flow, adId, adVersion, accessToken, talviTecForReview,
                    isRushFeeChecked, quantity, nonce
                )
            }
            // Prolong discards the selected options and the nonce, sending an empty option list
            // and a null nonce. Only the fees, quantity, ad id and token carry over.
            PromoteEntryPoint.AD_PROLONG -> {
                purchaseDataSource.purchase(
                    flow, adId, null, accessToken, emptyList(),
                    isRushFeeChecked, quantity, null
                )
            }
        }
    }

    /**
     * Returns null when the title, type or urn is missing, when talviTec is null, or when no
     * option passes validation. Backend values win only when the toggle is on and the backend
     * value is non-empty.
     */
    private fun PaidOptionGroupNetworkModel.toPaidOptionGroup(): PaidOptionGroup? {
        val isPoBeDrivenEnabled = backendDrivenUIToggle.evaluate()

        // Local fallbacks, used when the backend-driven UI is off or sends no value
        val configFromAndroid = when (type?.uppercase()) {
            "BASE", "GALLERY" -> listOf(
                Perk(resourcesProvider.getString(R.string.promote_genericCompleteDescription), true),
                Perk(resourcesProvider.getFormattedString(R.string.promote_seenBy, 50), true)
            )
            "BOUNCE", "STANDARD" -> listOf(
                Perk(resourcesProvider.getString(R.string.promote_standardCompleteDescription), true),
                Perk(resourcesProvider.getFormattedString(R.string.promote_seenBy, 90), true)
            )
            "PREMIUM", "BUNDLE" -> listOf(
                Perk(resourcesProvider.getString(R.string.promote_premiumCompleteDescription), true),
                Perk(resourcesProvider.getFormattedString(R.string.promote_seenBy, 200), true),
                Perk(resourcesProvider.getString(R.string.promote_expert_chat), true)
            )
            else -> listOf()
        }
        // The local name is chosen by case-insensitive type and feeds fullDescription when the
        // backend one is not used. "URGENT" gets a name here but falls to the empty perk list
        // above.
        val nameFromAndroid = when (type?.uppercase()) {
            "BASE", "GALLERY" -> resourcesProvider.getString(R.string.promote_bundle_type_base)
            "BOUNCE", "STANDARD" -> resourcesProvider.getString(R.string.promote_bundle_type_standard)
            "PREMIUM", "BUNDLE" -> resourcesProvider.getString(R.string.promote_bundle_type_premium)
            "URGENT" -> resourcesProvider.getString(R.string.promote_bundle_type_urgent)
            else -> ""
        }
        // The local tag is set only for score 5. For example, a score of 4 or null gives an empty
        // tag.
        val tag = if (score == 5) resourcesProvider.getString(R.string.promote_mostPopular) else ""
        val isValidGroup = !title.isNullOrEmpty() && !type.isNullOrEmpty() && !urn.isNullOrEmpty()

        return if (isValidGroup) {
            // The group type becomes each option's fallback group name. A null option list drops
            // the whole group.
            val validTalviTec = talviTec?.mapNotNull { it.toPaidOption(type!!) } ?: return null
            if (validTalviTec.isEmpty()) return null
            // The name always comes from the backend, whatever the toggle says. A null
            // excludeGroups, score or position defaults to an empty set or 0.
            PaidOptionGroup(
                name = name.orEmpty(),
                title = title!!,
                type = type!!,
                urn = urn!!,
                description = description.orEmpty(),
                fullDescription = if (isPoBeDrivenEnabled && !fullDescription.isNullOrEmpty()) {
                    fullDescription.orEmpty()
                } else {
                    nameFromAndroid
                },
                talviTec = validTalviTec,
                excludeGroups = excludeGroups ?: setOf(),
                score = score ?: 0,
                tag = if (isPoBeDrivenEnabled && !this.tag.isNullOrEmpty()) this.tag.orEmpty() else tag,
                position = position ?: 0,
                perks = if (isPoBeDrivenEnabled) {
                    // Perks without a label are dropped, and a missing active flag means inactive.
                    // If none remain, the local perks are used; for example, two unlabeled perks
                    // fall back to configFromAndroid.
                    perks?.mapNotNull {
                        if (!it.label.isNullOrEmpty()) {
                            Perk(label = it.label, active = it.active ?: false)
                        } else {
                            null
                        }
                    }?.takeIf { it.isNotEmpty() } ?: configFromAndroid
                } else {
                    configFromAndroid
                }
            )
        } else {
            null
        }
    }

    private fun PaidOptionNetworkModel.toPaidOption(fallbackGroupName: String): PaidOption? {
        // An option is valid only when its title, name, urn, price and state are all present. The
        // non-null assertions below rely on this check.
        val isValidOption =
            !title.isNullOrEmpty() &&
                !name.isNullOrEmpty() &&
                !this.urn.isNullOrEmpty() &&
                price != null &&
                !state.isNullOrEmpty()

        return if (isValidOption) {
            // originalPrice falls back to price, and a null or empty groupName falls back to the
            // group type. Only the exact lowercase state "available" sets isAvailable, so
            // "AVAILABLE" yields false.
            PaidOption(
                name = name!!,
                urn = this.urn!!,
                price = price!!,
                originalPrice = priceOriginal ?: price!!,
                title = title!!,
                state = state!!,
                groupName = groupName?.takeIf { it.isNotEmpty() } ?: fallbackGroupName,
                isAvailable = "available" == state
            )
        } else {
            null
        }
    }
}
