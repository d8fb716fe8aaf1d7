/*
 * Builds a CardBlockPresenter for one ad and page placement, combining a new
 * NativeCardBlockViewHolder with collaborators held by the factory. The constructor-supplied
 * router, providers, toggles and tracker are passed to every presenter this factory creates. Each
 * presenter also gets its own view holder and event bus.
 */
package adv.nativecard

import ads.AdEventBus
import ads.SingletonProvider2
import ads2.Ad
import adv.toggles.DsaAdvDetailToggle
import adv.toggles.HebeSurveyToggle
import android.content.Context
import app.ads.banner.PagePlacement
import dagger.Lazy as CmpConsentProvider
import app.tracking.event.Tracker2
import app.ui.presenters.CardBlockPresenter
import app.ui.presenters.DsaInfoPresenter
import it.subito.adv.impl.view.NativeCardBlockViewHolder
import it.subito.campaigns.impl.provider.CampaignsProvider
import it.subito.survey.api.SurveyProvider

class NativeCardBlockFactory(
    private val context: Context,
    private val router: DsaInfoPresenter,
    private val providerV2: CampaignsProvider,
    private val surveyLifecycleFactory: CmpConsentProvider<SurveyProvider>,
    private val hebeSurveyEnabled: HebeSurveyToggle,
    private val tracker: Tracker2,
    eventEmitterProvider: SingletonProvider2,
    private val dsaAdvDetailToggle: DsaAdvDetailToggle,
) {

    /**
     * Each call inflates a fresh view holder on the stored context and creates a separate
     * AdEventBus instance, so two presenters never share a view holder or bus.
     */
    fun create(
        ad: Ad,
        bannerPlacement: PagePlacement,
    ): CardBlockPresenter = CardBlockPresenter(
        viewHolder = NativeCardBlockViewHolder(context),
        cardBlockRouter = router,
        providerV2 = providerV2,
        ad = ad,
        bannerPlacement = bannerPlacement,
        surveyLifecycleFactory = surveyLifecycleFactory,
        hebeSurveyEnabled = hebeSurveyEnabled,
        tracker = tracker,
        eventEmitter = AdEventBus(),
        dsaAdvDetailToggle = dsaAdvDetailToggle,
    )
}
