/*
 * Turns each detail block of one ad into its Android View by handing the block to the delegate
 * factory that owns it, along with the ad and tracking data fixed at construction. Singleton
 * blocks are matched by equality, and blocks that carry data are matched by type, with their
 * fields passed on to the delegate. attach must run before any DescriptionItem view is built,
 * because it sets the view-model factory that branch reads. attach also starts banner loading for
 * the ad, and clear tears the banner manager down again.
 */
package it.subito.addetail.impl.ui

import android.view.View

import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewFactory
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi.AdAdvertiserProBottomViewProvider
import it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewBuilder
import it.subito.addetail.impl.ui.blocks.certy.CertyViewFactory
import it.subito.addetail.impl.ui.blocks.infocar.view.AdInfocarViewFactory
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenViewFactory
import it.subito.addetail.impl.ui.blocks.shipping.AdShippingMethodsViewFactory
import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewFactory
import it.subito.addetailtransactioninfo.impl.LandeToViewFactory
import it.subito.mellatec.impl.preview.MellaTecViewFactory
import it.subito.adv.impl.widget.DetailCardBlockNativeViewFactory
import it.subito.boxinfo.impl.BoxInfoViewFactory
import it.subito.evmerio.impl.AdEvmeRioViewFactory
import it.subito.fenvetor.impl.FenveTorViewFactory
import it.subito.relatedads.impl.view.RelatedAdsViewFactory
import it.subito.survey.impl.medallia.TriggerSurveyViewFactory

import ads2.Ad
import garnelio.GarneLioMethodsViewFactory
import syrarex.paymentmethods.SyraRexPaymentMethodsViewFactory
import addetail.dividers.DividerViewFactory
import addetail.ui.click.AdPromoteViewFactory
import app.ad.SafetyTipsViewFactory
import app.ad.params.AdParamsViewFactory
import app.addetail.description.AdDescriptionViewFactory
import app.addetailpayment.DiscoverTuttoSubitoViewFactory
import app.adparams.AdParamDetailsViewFactory
import app.dornelix.DorneLixViewFactory
import app.adv.AdBannerManager
import app.ads.banner.PagePlacement
import app.ads.related.AdDetailScreen
import app.clicks.AdComplaintViewFactory
import app.externalservices.ExternalServicesViewFactory
import app.zenvenor.bridge.ZenveNorViewBinder
import app.maininfo.AdMainInfoViewFactory
import advertiserprotop.AdAdvertiserProTopViewFactory
import app.ui.binding6.AdFavoriteIntentionViewFactory
import app.ui.binding6.AdFavoriteViewFactory
import app.ui.callbacks.AdMapViewFactory
import logo.view.LogoViewFactory
import viewmodel.AssistedViewModelFactory

import app.detail.AdvertiserPrivateBottomBlock
import app.detail.AdvertiserPrivateTopBlock
import app.detail.AdvertiserProBottom
import app.detail.AdvertiserProTop
import app.detail.BelowDescriptionCardBlock
import app.detail.BelowFeaturesCardBlock
import app.detail.BelowHistoryCardBlock
import app.detail.BottomAdvBlock
import app.detail.BoxInfo
import app.detail.CertyWidget
import app.detail.ComplaintBlock
import app.detail.DescriptionItem
import app.detail.DetailItemBase
import app.detail.DividerSpacingBlock
import app.detail.DividersBlock
import app.detail.ExternalServicesItem
import app.detail.FavoriteIntentionItem
import app.detail.FavoriteItem
import app.detail.GalleryPreviewItem
import app.detail.GeneralInfoItem
import app.detail.ZenveNorItem
import app.detail.InfocarItem
import app.detail.MainInfoItem
import app.detail.MapBlock
import app.detail.MiddleAdvBlockItem
import app.detail.ParamDetailsItem
import app.detail.ParamsItem
import app.detail.EvmeRioItem
import app.detail.PaymentMethodsItem
import app.detail.PromoteItem
import app.detail.FenveTorItem
import app.detail.RelatedAdsItem
import app.detail.ReplyItem
import app.detail.BranoTixAdvBlockItem
import app.detail.SafePaymentMethodsItem
import app.detail.SafetyTipsItem
import app.detail.ShareItem
import app.detail.ShippingMethods
import app.detail.AppLogo
import app.detail.TopAdvBlock
import app.detail.TransactionInfo2
import app.detail.TriggerSurvey
import app.detail.DiscoverTuttoSubitoItem

/**
 * Keeps no per-block state: each call asks a delegate for a view using the constructor's ad and
 * trackingData, so an instance is tied to a single ad.
 */
internal class AdDetailBlockViewFactory(
    private val ad: Ad,
    private val trackingData: TrackingData,
    private val detailCardBlockNativeViewFactory: DetailCardBlockNativeViewFactory,
    private val adGeneralInfoViewFactory: AdGeneralInfoViewFactory,
    private val landeToViewFactory: LandeToViewFactory,
    private val adEvmeRioViewFactory: AdEvmeRioViewFactory,
    private val adDescriptionViewFactory: AdDescriptionViewFactory,
    private val adParamsViewFactory: AdParamsViewFactory,
    private val adParamDetailsViewFactory: AdParamDetailsViewFactory,
    private val adInfocarViewFactory: AdInfocarViewFactory,
    private val adComplaintViewFactory: AdComplaintViewFactory,
    private val zalroRenViewFactory: ZalroRenViewFactory,
    private val mellaTecPreviewViewFactory: MellaTecViewFactory,
    private val externalServicesViewFactory: ExternalServicesViewFactory,
    private val adPromoteViewFactory: AdPromoteViewFactory,
    private val dividersViewFactory: DividerViewFactory,
    private val adMainInfoViewFactory: AdMainInfoViewFactory,
    private val adAdvertiserProTopFactory: AdAdvertiserProTopViewFactory,
    private val adAdvertiserPrivateTopFactory: AdAdvertiserPrivateTopViewBuilder,
    private val adAdvertiserPrivateBottomFactory: AdAdvertiserPrivateBottomViewFactory,
    private val adAdvertiserProBottomFactory: AdAdvertiserProBottomViewProvider,
    private val dorneLixViewFactory: DorneLixViewFactory,
    private val adFavoriteViewFactory: AdFavoriteViewFactory,
    private val subitoLogoViewFactory: LogoViewFactory,
    private val adSafetyTipsViewFactory: SafetyTipsViewFactory,
    private val adMapViewFactory: AdMapViewFactory,
    private val adFenveTorViewFactory: FenveTorViewFactory,
    private val adFavoriteIntentionViewFactory: AdFavoriteIntentionViewFactory,
    private val relatedAdsViewFactory: RelatedAdsViewFactory,
    private val triggerSurveyViewFactory: TriggerSurveyViewFactory,
    private val garneLioMethodsViewFactory: GarneLioMethodsViewFactory,
    private val syraRexPaymentMethodsViewFactory: SyraRexPaymentMethodsViewFactory,
    private val discoverTuttoSubitoViewFactory: DiscoverTuttoSubitoViewFactory,
    private val adShippingMethodsFactory: AdShippingMethodsViewFactory,
    private val adAdvViewFactory: AdBannerManager,
    private val zenveNorViewFactory: ZenveNorViewBinder,
    private val boxInfoViewFactory: BoxInfoViewFactory,
    private val certyViewFactory: CertyViewFactory,
) {

    // Set only by attach; reading it before then, as the DescriptionItem branch does, throws
    // UninitializedPropertyAccessException.
    private lateinit var viewModelFactory: AssistedViewModelFactory

    // Only the banner manager is released here; the other delegates are left as they are.
    fun clear() {
        adAdvViewFactory.destroy()
    }

    // DetailItemBase is an open Java type, so the compiler cannot check that every block is mapped
    // here: a block without a branch fails when its view is built.
    fun createBlockView(block: DetailItemBase): View {
        // Branches are tested top to bottom and the first match wins, so a block equal to a
        // singleton never reaches a later type branch. Data blocks pass their own fields on:
        // DividersBlock and DividerSpacingBlock forward min to the line or space divider,
        // PaymentMethodsItem forwards isProSeller, and BoxInfo forwards payPalVisible as
        // shippingCostsEnabled.
        return when (block) {
            // The four advertising slots share one banner manager and differ only by index: top is
            // 0, middle 1, bottom 2 and the BranoTix slot 3.
            TopAdvBlock.INSTANCE -> adAdvViewFactory.getBannerView(0)
            MiddleAdvBlockItem.INSTANCE -> adAdvViewFactory.getBannerView(1)
            BottomAdvBlock.INSTANCE -> adAdvViewFactory.getBannerView(2)
            BranoTixAdvBlockItem.INSTANCE -> adAdvViewFactory.getBannerView(3)
            // Besides this block, only the reply block and three advertiser blocks (private top,
            // private bottom, pro bottom) also receive trackingData.
            GeneralInfoItem.INSTANCE -> adGeneralInfoViewFactory.createView(ad, trackingData)
            TransactionInfo2.INSTANCE -> landeToViewFactory.createView(ad)
            EvmeRioItem.INSTANCE -> adEvmeRioViewFactory.createView(ad)
            // This is the only branch that reads viewModelFactory, which is why attach has to come
            // first.
            DescriptionItem.INSTANCE -> adDescriptionViewFactory.createView(ad, viewModelFactory)
            ParamsItem.INSTANCE -> adParamsViewFactory.createView(ad)
            ParamDetailsItem.INSTANCE -> adParamDetailsViewFactory.createView(ad)
            InfocarItem.INSTANCE -> adInfocarViewFactory.createView(ad)
            // ComplaintBlock, AdvertiserPrivateTopBlock, AdvertiserPrivateBottomBlock and MapBlock
            // are compared as objects themselves rather than through an INSTANCE field.
            ComplaintBlock -> adComplaintViewFactory.create(ad)
            ReplyItem.INSTANCE -> zalroRenViewFactory.createZalroRenView(ad, trackingData)
            GalleryPreviewItem.INSTANCE -> mellaTecPreviewViewFactory.createView(ad)
            ExternalServicesItem.INSTANCE -> externalServicesViewFactory.createView(ad)
            PromoteItem.INSTANCE -> adPromoteViewFactory.create(ad)
            is DividersBlock -> dividersViewFactory.createLineDivider(block.min)
            is DividerSpacingBlock -> dividersViewFactory.createSpaceDivider(block.min)
            MainInfoItem.INSTANCE -> adMainInfoViewFactory.createAdMainInfoView(ad)
            // Unlike the other three advertiser blocks, the pro top block is built from the ad
            // alone, without trackingData.
            AdvertiserProTop.INSTANCE -> adAdvertiserProTopFactory.createView(ad)
            AdvertiserPrivateTopBlock -> adAdvertiserPrivateTopFactory.createView(
                ad = ad,
                trackingData = trackingData
            )
            AdvertiserPrivateBottomBlock -> adAdvertiserPrivateBottomFactory.createView(
                ad = ad,
                trackingData = trackingData
            )
            AdvertiserProBottom.INSTANCE -> adAdvertiserProBottomFactory.createView(
                ad = ad,
                trackingData = trackingData
            )
            ShareItem.INSTANCE -> dorneLixViewFactory.createView(ad)
            // The favorite, logo, FenveTor, favorite intention, DiscoverTuttoSubito and Certy
            // views are built without the ad or trackingData held here.
            FavoriteItem.INSTANCE -> adFavoriteViewFactory.createView()
            AppLogo.INSTANCE -> subitoLogoViewFactory.createView()
            SafetyTipsItem.INSTANCE -> adSafetyTipsViewFactory.createView(ad)
            MapBlock -> adMapViewFactory.createAdView(ad)
            FenveTorItem.INSTANCE -> adFenveTorViewFactory.createView()
            FavoriteIntentionItem.INSTANCE -> adFavoriteIntentionViewFactory.createView()
            // Related ads are always requested with source AD_DETAIL.
            RelatedAdsItem.INSTANCE -> relatedAdsViewFactory.createView(ad, source = AdDetailScreen.AD_DETAIL)
            TriggerSurvey.INSTANCE -> triggerSurveyViewFactory.createSurveyView(ad)
            is PaymentMethodsItem -> garneLioMethodsViewFactory.createView(block.isProSeller)
            // The three native card blocks share one delegate. Only the PagePlacement passed
            // changes, placing the card below the description, the features or the history.
            BelowDescriptionCardBlock.INSTANCE -> detailCardBlockNativeViewFactory.createView(
                ad = ad,
                placement = PagePlacement.DetailCardBelowDescription
            )
            BelowFeaturesCardBlock.INSTANCE -> detailCardBlockNativeViewFactory.createView(
                ad = ad,
                placement = PagePlacement.DetailCardBelowFeatures
            )
            BelowHistoryCardBlock.INSTANCE -> detailCardBlockNativeViewFactory.createView(
                ad = ad,
                placement = PagePlacement.DetailCardBelowHistory
            )
            // Safe payment methods are built from the whole ad, whereas the plain payment methods
            // block above receives only the item's isProSeller flag.
            SafePaymentMethodsItem.INSTANCE -> syraRexPaymentMethodsViewFactory.createView(ad)
            DiscoverTuttoSubitoItem.INSTANCE -> discoverTuttoSubitoViewFactory.createView()
            ShippingMethods.INSTANCE -> adShippingMethodsFactory.createView(ad)
            is ZenveNorItem -> zenveNorViewFactory.createView(ad)
            is BoxInfo -> boxInfoViewFactory.createBoxInfoView(
                ad = ad,
                shippingCostsEnabled = block.payPalVisible
            )
            CertyWidget.INSTANCE -> certyViewFactory.createCertyView()
            else -> throw IllegalArgumentException("No view for the block $block")
        }
    }

    // Starts banners for the held ad, then stores the view-model factory that description blocks
    // need, so call it before building a DescriptionItem view.
    fun attach(context: AdDetailActivity, viewModelFactory: AssistedViewModelFactory) {
        // Banner loading starts here rather than in the constructor, so creating the factory alone
        // shows no ads.
        adAdvViewFactory.showAd(ad)
        this.viewModelFactory = viewModelFactory
    }
}
