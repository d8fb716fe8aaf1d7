/*
 * Assembles the ad-detail screen. The class keeps the ad plus toggles, session and consent
 * providers and widget-rule use cases. buildWidgets passes every one of them to AdDetailBlocks,
 * the related-ads toggle as its evaluated result rather than the toggle itself. AdDetailBlocks
 * then fills a BlockBuilder created for the ad, and the builder's build() gives the returned list.
 * Nothing is cached between calls, so each call evaluates the toggle again and creates a new
 * AdDetailBlocks and a new builder.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import ads2.Ad
import ad.toggles.AdMainInfoCategoriesToggle
import adv.toggles.AdvAdDetailRMToggle
import adv.toggles.DetailBottomBannerToggle
import adv.toggles.DetailMiddleBannerAdvToggle
import adv.toggles.DetailTopBannerAdvToggle
import app.detail.DetailItemBase
import app.externalservices.api.ExternalServicesInteractor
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
import session.credentials.SessionState
import toggles.addetail.AdDetailBoxInfoEnabledToggle
import toggles.addetail.AdDetailRelatedAdsConfigToggle
import toggles.addetail.DetailMapToggle
import toggles.addetail.DoubleTapToLoveToggle
import toggles.addetail.ShippingVisibilityToggle
import toggles.listing.AdAvailabilityToggle

/**
 * Holds the references to the parameters of the ad detail blocks and calls the builder.
 */
class AdDetailWidgets(
    private val ad: Ad,
    private val doubleTapToLoveEnabled: DoubleTapToLoveToggle,
    private val adMainInfoCategories: AdMainInfoCategoriesToggle,
    private val mapEnabled: DetailMapToggle,
    private val adDetailRelatedAdsConfig: AdDetailRelatedAdsConfigToggle,
    private val surveyProvider: SurveyProvider2,
    private val sessionStatusProvider: SessionState,
    private val adAvailabilityEnabled: AdAvailabilityToggle,
    private val topAdvEnabled: DetailTopBannerAdvToggle,
    private val middleAdvEnabled: DetailMiddleBannerAdvToggle,
    private val bottomAdvEnabled: DetailBottomBannerToggle,
    private val shippingVisibilityToggle: ShippingVisibilityToggle,
    private val externalServicesInteractor: ExternalServicesInteractor,
    private val cmpConsentStatusProvider: CmpConsentStatusProviderImpl,
    private val boxInfoEnabledToggle: AdDetailBoxInfoEnabledToggle,
    private val advAdDetailRMToggle: AdvAdDetailRMToggle,
    private val getEvmeRioWidgetRuleUseCase: PayPalLogoVisibilityUseCase,
    private val getTransactionInfoWidgetRuleUseCase: BaseDelegateVisibilityUseCaseImpl,
    private val getBoxInfoWidgetRuleUseCase: PayPalBadgeVisibilityUseCase,
    private val getPaymentInfoWidgetRuleUseCase: ProSellerVisibilityUseCase,
    private val getShippingInfoWidgetRuleUseCase: PassThroughVisibilityUseCaseImpl,
    private val getDiscoverWidgetRuleUseCase: VisibilityUseCase,
    private val getSafetyTipsWidgetRuleUseCase: AdDetailVisibilityUseCaseImpl,
    private val getAdvertiserBlockTypeUseCase: SellerTypeUseCase
) {

    /**
     * Build all widgets depending of the visibility params and the rules
     *
     * @return ArrayList with all the widget
     */
    fun buildWidgets(): ArrayList<DetailItemBase> {
        // Evaluated on each buildWidgets call, not at construction, so AdDetailBlocks gets
        // whatever evaluate() returns at that moment; every other toggle is handed over as the
        // toggle object itself.
        val relatedAdsConfig = adDetailRelatedAdsConfig.evaluate()
        // These arguments are positional, so their order must follow AdDetailBlocks's
        // parameter order. Swapping two arguments of the same type would compile silently.
        val init = AdDetailBlocks(
            adAvailabilityEnabled,
            ad,
            sessionStatusProvider,
            externalServicesInteractor,
            getEvmeRioWidgetRuleUseCase,
            getTransactionInfoWidgetRuleUseCase,
            getBoxInfoWidgetRuleUseCase,
            boxInfoEnabledToggle,
            getPaymentInfoWidgetRuleUseCase,
            shippingVisibilityToggle,
            getShippingInfoWidgetRuleUseCase,
            getDiscoverWidgetRuleUseCase,
            adMainInfoCategories,
            relatedAdsConfig,
            middleAdvEnabled,
            getSafetyTipsWidgetRuleUseCase,
            getAdvertiserBlockTypeUseCase,
            surveyProvider,
            doubleTapToLoveEnabled,
            topAdvEnabled,
            mapEnabled,
            advAdDetailRMToggle,
            bottomAdvEnabled,
            cmpConsentStatusProvider
        )
        // A new builder per call, created from the same ad that AdDetailBlocks receives, so lists
        // from separate calls share no builder.
        val blocks = BlockBuilder(ad)
        // AdDetailBlocks is called as a function with the builder, so it must accept a
        // BlockBuilder; this step has to run before build() below, because the returned list comes
        // from that same builder afterwards.
        init(blocks)
        // The builder's ArrayList is returned as built; this method adds no filtering or
        // reordering of its own.
        return blocks.build()
    }
}
