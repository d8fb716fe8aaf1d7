package it.subito.external.services.impl

import adv.toggles.DsaAdvDetailToggle
import adv.toggles.HebeSurveyToggle
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.externalservices.api.ExternalServicesInteractor
import app.tracking.event.Tracker2
import binding.bind
import dsa.bottomsheet.DsaInfoBottomSheetFactory
import evdetec.CampaignLayoutBuilder
import it.subito.survey.api.SurveyProvider
import navigation.links.AppChecker

/**
 * The ad page's external services block: a column of the ad's campaign links, one row each, that
 * `ExternalServicesViewFactory` fills. Injected through the view binder.
 */
class ExternalServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    lateinit var externalServicesInteractor: ExternalServicesInteractor

    lateinit var campaignsProvider: CampaignLayoutBuilder

    lateinit var tracker: Tracker2

    /** Opens a campaign's link. */
    lateinit var tabsLauncher: AppChecker

    lateinit var hebeSurveyEnabled: HebeSurveyToggle

    lateinit var surveyLifecycleObserverFactory: dagger.Lazy<SurveyProvider>

    lateinit var dsaInfoBottomSheetDialogFragmentFactory: DsaInfoBottomSheetFactory

    lateinit var dsaAdvDetailToggle: DsaAdvDetailToggle

    init {
        orientation = VERTICAL
        bind(this)
    }
}
