/*
 * Handles a tap on a campaign link: it opens the link in tabs, sends the optional click event and,
 * when the survey flag is on, sets up a survey form for later.
 */
package app.externalservices

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.tracking.event.TrackerEventBase
import feature.toggles.FeatureFlags
import it.subito.external.services.impl.ExternalServicesView

class ExternalServicesLinkClickListener(
    private val view: ExternalServicesView,
    private val campaignLink: String,
    private val trackingEvent: TrackerEventBase?,
    private val surveyId: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.tabsLauncher.launch(view.context, campaignLink)
        trackingEvent?.let { view.tracker.track(it) }
        // The form observer is attached to the view tree's lifecycle when an owner exists, then
        // marked as pending a resume; it is marked even when no owner is found.
        if (FeatureFlags.getValue(view.hebeSurveyEnabled) as Boolean) {
            val formObserver =
                view.surveyLifecycleObserverFactory.get().getForm(
                    surveyId,
                )
            view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(formObserver)
            formObserver.markPendingResume(true)
        }
    }
}
