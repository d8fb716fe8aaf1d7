/*
 * Builds the full ad-detail screen as one function over a BlockBuilder. It first derives a set of
 * flags from the ad, the session, feature toggles and visibility use cases, then appends blocks
 * top to bottom in a fixed order, gating each on those flags. The middle section depends on the
 * ad's category and chooses among an ItemFilterLambda group, the MOTO or NAUTICA layouts from
 * AdDetailBlockGroups, a fixed four-item animal list and an ItemSortLambda group. Each invoke
 * re-reads the toggles and reruns the use cases.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.addGroup
import adbuilder.addPhysicalGroup
import adbuilder.setMediumSize
import adbuilder.setMediumSizeDisabled
import adbuilder.setSizeOptional
import ads2.Ad
import ads2.Category2
import app.classifieds.isAnimal
import app.classifieds.isAuto
import app.classifieds.isShippable
import app.classifieds.isShippingTypeZero
import app.classifieds.isSold
import app.classifieds.isOwnedBySession
import app.spacing.SpacingSize
import app.validation.EmptyCheckFunction
import app.validation.MultiCaseFunction
import app.validation.ValidationFunction
import app.externalservices.api.ExternalServicesInteractor
import pricing.findItemByUri
import adbuilder.setSize
import app.detail.AdvertiserPrivateBottomBlock
import app.detail.AdvertiserPrivateTopBlock
import app.detail.BottomAdvBlock
import app.detail.BoxInfo
import app.detail.BelowDescriptionCardBlock
import app.detail.DescriptionItem
import app.detail.ExternalServicesItem
import app.detail.GalleryPreviewItem
import app.detail.MiddleAdvBlockItem
import app.detail.ParamsItem
import app.detail.PromoteItem
import feature.toggles.FeatureFlags
import session.credentials.SessionState
import shipping.promotion.PayPalVisibility
import shipping.promotion.ProSellerVisibility
import shipping.promotion.PromoVisibility
import shipping.promotion.SellerType
import toggles.listing.AdAvailabilityToggle
import toggles.addetail.AdDetailBoxInfoEnabledToggle
import toggles.addetail.AdDetailRelatedAdsConfigToggle
import toggles.addetail.DetailMapToggle
import toggles.addetail.DoubleTapToLoveToggle
import toggles.addetail.ShippingVisibilityToggle
import ad.toggles.AdMainInfoCategoriesToggle
import adv.toggles.AdvAdDetailRMToggle
import adv.toggles.DetailBottomBannerToggle
import adv.toggles.DetailMiddleBannerAdvToggle
import adv.toggles.DetailTopBannerAdvToggle
import it.subito.addetail.impl.usecase.AdDetailVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.BaseDelegateVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.PassThroughVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.PayPalBadgeVisibilityUseCase
import it.subito.addetail.impl.usecase.PayPalLogoVisibilityUseCase
import it.subito.addetail.impl.usecase.ProSellerVisibilityUseCase
import it.subito.addetail.impl.usecase.SellerTypeUseCase
import it.subito.addetail.impl.usecase.VisibilityUseCase
import it.subito.cmp.impl.CmpConsentStatusProviderImpl
import it.subito.survey.api.SurveyProvider2

/**
 * The constructor holds only read-only dependencies. The class is itself the builder lambda, so it
 * can be passed wherever a (BlockBuilder) -> Unit is expected.
 */
class AdDetailBlocks(

    private val featureFlag: AdAvailabilityToggle,
    private val ad: Ad,
    private val config: SessionState,
    private val attributes: ExternalServicesInteractor,
    private val priceVisibility: PayPalLogoVisibilityUseCase,
    private val sellerVisibility: BaseDelegateVisibilityUseCaseImpl,
    private val bannerState: PayPalBadgeVisibilityUseCase,
    private val isEditable: AdDetailBoxInfoEnabledToggle,
    private val sectionState: ProSellerVisibilityUseCase,
    private val enabledFeatures: ShippingVisibilityToggle,
    private val tuttoSubitoVisibility: PassThroughVisibilityUseCaseImpl,
    private val photoVisibility: VisibilityUseCase,
    private val hiddenCategories: AdMainInfoCategoriesToggle,
    private val categoryConfig: AdDetailRelatedAdsConfigToggle.AdDetailRelatedAdsConfig,
    private val isPromoted: DetailMiddleBannerAdvToggle,
    private val safetyVisibility: AdDetailVisibilityUseCaseImpl,
    private val visibilityMode: SellerTypeUseCase,
    private val survey: SurveyProvider2,
    private val showAction: DoubleTapToLoveToggle,
    private val mapVisible: DetailTopBannerAdvToggle,
    private val contactVisible: DetailMapToggle,
    private val tracker: AdvAdDetailRMToggle,
    private val consentState: DetailBottomBannerToggle,
    private val cmpManager: CmpConsentStatusProviderImpl
) : (BlockBuilder) -> Unit {

    override fun invoke(blocks: BlockBuilder) {

        // True only when the toggle is on and the ad is marked sold. With the toggle off, every
        // ad counts as available here.
        val isUnavailable = toggleValue(featureFlag) && ad.isSold
        // isOwner compares the ad against the session state; it gates the error block, the
        // PriceFormatLambda(0) group and the promote item.
        val isOwner = ad.isOwnedBySession(config)

        // True when the ad has no campaign ids. It later picks the spacing after BoxInfo and gates
        // the external services group.
        val noExternalServices = attributes.getCampaignIds(ad).isEmpty()

        val isPriceVisible = priceVisibility.transform(ad) == PromoVisibility.Visible
        val isAdvertiserVisible = sellerVisibility.transform(ad) == PromoVisibility.Visible

        val footerState = bannerState.transform(ad)
        // footerState is kept as well, because BoxInfo gets true only for VisibleWithPayPal, while
        // any other non-Hidden state still shows it with false.
        val shouldShowPayPalLogo = footerState != PayPalVisibility.Hidden

        // isB2BListing comes from the isEditable toggle alone, not from the ad.
        val isB2BListing = toggleValue(isEditable)
        val proSellerVisibility = sectionState.transform(ad)

        // shipping cost of the ad, looked up by the kind of shipping it offers
        val shippingCost = if (ad.isShippingTypeZero) {
            // isShippingTypeZero is tested first, so an ad that is also shippable reads the plain
            // cost item. A missing item gives null, and so does any ad that matches neither case.
            ad.findItemByUri("/item_shipping_cost")?.displayValue
        } else if (ad.isShippable) {
            ad.findItemByUri("/item_shipping_cost_tuttosubito")?.displayValue
        } else {
            null
        }

        // Reads the toggle value five times and is true when any one key is present; for example,
        // a value holding only tutto_subito_partners still gives true.
        val hasTuttoSubitoComponent = listOf(
            toggleValue(enabledFeatures).contains("tutto_subito_title"),
            toggleValue(enabledFeatures).contains("tutto_subito_subtitle"),
            toggleValue(enabledFeatures).contains("tutto_subito_description"),
            toggleValue(enabledFeatures).contains("tutto_subito_shipping_cost"),
            toggleValue(enabledFeatures).contains("tutto_subito_partners"),
        ).any { it }

        // All three must hold. With the ad visible and a component enabled but no shipping cost,
        // because neither shipping case matched, the header stays off.
        val shouldShowTuttoSubitoHeader =
            tuttoSubitoVisibility.transform(ad) == PromoVisibility.Visible &&
                hasTuttoSubitoComponent &&
                shippingCost != null

        val shouldDisplayGallery = photoVisibility.transform(ad) == PromoVisibility.Visible
        // True when the toggle's value contains the ad's category id; it is only passed on to the
        // category-specific groups.
        val hiddenCategoryGroup = toggleValue(hiddenCategories).contains(ad.category.id)

        // Off whenever the config is disabled, whatever the category; otherwise it is off only for
        // categories listed in disabledCategories.
        val relatedAds =
            categoryConfig.enabled && ad.category.id !in categoryConfig.disabledCategories

        val enabledForPro = categoryConfig.enabledForPro

        val isBannerVisible = toggleValue(isPromoted)

        // Gates the DataValueLambda group near the bottom; unlike the other visibility checks, it
        // is not passed into the category groups.
        val shouldSetSafetyReminder = safetyVisibility.transform(ad) == PromoVisibility.Visible

        // originType is compared with SellerType.Private twice, once for the top advertiser block
        // and once for the bottom one.
        val originType = visibilityMode.transform(ad)

        addComponent (
            blocks,
            survey.isAvailable(),
            FormValidationLambda(0),
        )

        // AdDetailActionLambda(0) yields FavoriteIntentionItem.INSTANCE, shown when the toggle is
        // on and the ad is available.
        addComponent (
            blocks,
            toggleValue(showAction) && !isUnavailable,
            AdDetailActionLambda(0),
        )

        // Plain negation of isUnavailable, so both blocks below appear exactly when the ad is
        // available.
        val isPurchaseAvailable = !isUnavailable

        addComponent (
            blocks,
            isPurchaseAvailable,
            ListingAdLambda(0),
        )

        addComponent (
            blocks,
            isPurchaseAvailable,
            AdIdLambda(0),
        )

        addComponent (
            blocks,
            true,
            { GalleryPreviewItem.INSTANCE },
        )

        setMediumSizeDisabled(blocks)

        // The EmptyCheckFunction(1) group is added only when the mapVisible toggle is on.
        addGroup (
            blocks,
            toggleValue(mapVisible),
            EmptyCheckFunction(1),
        )

        addComponent (
            blocks,
            true,
            NavArgLambda(0),
        )

        // When the advertiser section is hidden, only EmptyBlockLambda is added, and only for
        // unavailable ads viewed by non-owners.
        if (isAdvertiserVisible) {

            // isB2BListing splits the price blocks: with isPriceVisible true, B2B listings get
            // InformativeBlockLambda(0) and the rest get MultiCaseFunction(1), never both.
            addComponent (
                blocks,
                isB2BListing && isPriceVisible,
                InformativeBlockLambda(0),
            )

            addComponent (
                blocks,
                true,
                GeoSuggestionLambda(0),
            )

            // InformativeErrorLambda(0) is left out when the viewer owns the ad.
            addComponent (
                blocks,
                !isOwner,
                InformativeErrorLambda(0),
            )

            addComponent (
                blocks,
                !isB2BListing && isPriceVisible,
                MultiCaseFunction(1),
            )

            if (isB2BListing) {

                addComponent (
                    blocks,
                    shouldShowPayPalLogo,
                    { BoxInfo(footerState == PayPalVisibility.VisibleWithPayPal) },
                )

                // The spacing after BoxInfo depends on the external services group below: medium
                // when there are no campaign ids, small when that group follows.
                if (noExternalServices) {

                    setMediumSize(blocks)

                } else {

                    setSizeOptional (
                        blocks,
                        size = SpacingSize.SMALL,
                    )
                }
            } else {

                // For non-B2B listings, the placement group is added unless proSellerVisibility is
                // Hidden, and medium spacing follows in every case.
                addGroup (
                    blocks,
                    proSellerVisibility != ProSellerVisibility.Hidden,
                    { setMediumSizeDisabled(it); addComponent(it, true, PlacementLambda(0)) },
                )

                setMediumSize(blocks)
            }
        } else {

            val isPriceInfoVisible =
                isUnavailable && !isOwner

            addComponent (
                blocks,
                isPriceInfoVisible,
                EmptyBlockLambda(),
            )

            setMediumSize(blocks)
        }

        // The external services item and its medium spacing go inside a physical group and appear
        // only when at least one campaign id exists.
        addPhysicalGroup (
            blocks,
            { addGroup(it, !noExternalServices) { b -> addComponent(b, true) { ExternalServicesItem.INSTANCE }; setMediumSize(b) } },
        )

        // The seller type picks the top advertiser block; any type other than Private gets
        // EmptyCheckFunction(2), and medium spacing follows either choice.
        if (originType == SellerType.Private) {

            addComponent (
                blocks,
                true,
                { AdvertiserPrivateTopBlock },
            )

        } else {

            addComponent (
                blocks,
                true,
                EmptyCheckFunction(2),
            )
        }
        setMediumSize(blocks)

        // isAuto is checked before the category comparisons, so an auto ad never reaches the MOTO,
        // NAUTICA or animal branches.
        if (ad.isAuto) {

            addGroup (
                blocks,
                true,
                ItemFilterLambda (
                    proSellerVisibility,
                    hiddenCategoryGroup,
                    isBannerVisible,
                    isUnavailable,
                    shouldShowTuttoSubitoHeader,
                    shouldDisplayGallery,
                )
            )
        } else {

            if (ad.category == Category2.MOTO) {

                addGroup (blocks, true) {
                    // Values bind by position: isBannerVisible fills isvariantBC and isUnavailable
                    // fills isB2B. Shipping blocks therefore appear only when the ad is available.
                    AdDetailBlockGroups.buildFooterBlocks (
                        isBannerVisible,
                        isUnavailable,
                        shouldShowTuttoSubitoHeader,
                        proSellerVisibility,
                        shouldDisplayGallery,
                        it,
                    )
                }

            } else if (ad.category == Category2.NAUTICA) {

                addGroup (blocks, true) {
                    // The same positional binding applies: isBannerVisible gates the
                    // FormConfigFunction group, and isUnavailable is the value the shipping blocks
                    // check.
                    AdDetailBlockGroups.buildTopBlocks (
                        isBannerVisible,
                        isUnavailable,
                        shouldShowTuttoSubitoHeader,
                        proSellerVisibility,
                        shouldDisplayGallery,
                        it,
                    )
                }
            } else if (ad.isAnimal) {

                // Animal ads get a fixed list: middle advertising, params, description and the
                // below-description card, each with medium spacing and with no toggle-driven
                // blocks.
                addGroup (
                    blocks,
                    true,
                    { b ->
                        addComponent(b, true) { MiddleAdvBlockItem.INSTANCE }; setMediumSize(b)
                        addComponent(b, true) { ParamsItem.INSTANCE }; setMediumSize(b)
                        addComponent(b, true) { DescriptionItem.INSTANCE }; setMediumSize(b)
                        addComponent(b, true) { BelowDescriptionCardBlock.INSTANCE }; setMediumSize(b)
                    },
                )
            } else {

                // ItemSortLambda takes the same six values as ItemFilterLambda but in a different
                // order, with isBannerVisible last; the positions, not the names, decide which
                // parameter each value fills.
                addGroup (
                    blocks,
                    true,
                    ItemSortLambda (
                        proSellerVisibility,
                        hiddenCategoryGroup,
                        isUnavailable,
                        shouldShowTuttoSubitoHeader,
                        shouldDisplayGallery,
                        isBannerVisible,
                    )
                )
            }
        }

        // Needs the toggle and a non-null mapData.
        addGroup (
            blocks,
            toggleValue(contactVisible) && ad.mapData != null,
            AdSimpleBlocksLambda(0),
        )

        // The bottom advertiser block mirrors the top choice: private sellers get
        // AdvertiserPrivateBottomBlock, and others get InformativeFlowLambda(0).
        if (originType == SellerType.Private) {

            addComponent(blocks, true, { AdvertiserPrivateBottomBlock })

        } else {

            addComponent(blocks, true, InformativeFlowLambda(0))
        }
        setSizeOptional(blocks, size = SpacingSize.LARGE_2XL)

        // PriceFormatLambda(0) adds the DataValueFadeLambda(0) component, and only for viewers who
        // do not own the ad.
        addGroup (
            blocks,
            !isOwner,
            PriceFormatLambda(0)
        )

        // These are the same three steps as SearchQueryLambda kind 0: disable medium spacing, add
        // DataValueLambda(0), then set LARGE_2XL spacing.
        addGroup (
            blocks,
            shouldSetSafetyReminder,
            { setMediumSizeDisabled(it); addComponent(it, true, DataValueLambda(0)); setSize(it, SpacingSize.LARGE_2XL) }
        )

        // ItemSpanLambda(0) yields BranoTixAdvBlockItem.INSTANCE, gated on tracker.isBOrC().
        addComponent (
            blocks,
            tracker.isBOrC(),
            ItemSpanLambda(0),
        )

        // Related ads go in through AdListingInserter, which receives the toggle itself plus the
        // two related-ads config values derived above.
        addPhysicalGroup (
            blocks,
            AdListingInserter(tracker, relatedAds, enabledForPro),
        )

        // Shown only to the owner of an ad that is available.
        addComponent (
            blocks,
            isOwner && !isUnavailable,
            { PromoteItem.INSTANCE },
        )

        setMediumSizeDisabled(blocks)
        addComponent(blocks, true, ValidationFunction(1))

        setMediumSizeDisabled(blocks)

        // The bottom advertising block needs both the toggle on and consent given through
        // cmpManager.
        addComponent (
            blocks,
            toggleValue(consentState) && cmpManager.isConsentGiven(),
            { BottomAdvBlock.INSTANCE },
        )

        setSizeOptional(blocks, size = SpacingSize.LARGE_2XL)

        // UserLambda(0) closes the list, with LARGE_2XL optional spacing on both sides of it.
        addComponent(blocks, true, UserLambda(0))

        setSizeOptional(blocks, size = SpacingSize.LARGE_2XL)
    }
}

// The toggles' values, as the block rules read them.
private fun <T> toggleValue(toggle: FeatureFlags<T>): T = FeatureFlags.toggleValues(toggle)
