/*
 * Handles tracking and exit navigation for the thank-you page. Both exit paths return to home and
 * cast the view to the thank-you activity, so the view must be that activity.
 */
package promote.thankyou

import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.thankyoupage.PromoteThankYouPageActivity
import app.ui.navigation2.AppNavigation
import app.tracking.event.FirebaseEvent
import app.tracking.event.Tracker2

class ThankYouPresenter(
    private val entryPoint: PromoteEntryPoint,
    private val view: ThankYouView,
    private val tracker: Tracker2
) {

    /**
     * Each page view sends two events: first the schema-based view event built from the entry
     * point, then a plain named Firebase event.
     */
    fun trackPageView() {
        tracker.track(ThankYouViewEvent(entryPoint))
        tracker.track(FirebaseEvent("thank_you_page_view"))
    }

    fun navigateBack() = AppNavigation.returnToHome(view as PromoteThankYouPageActivity)

    fun close() = AppNavigation.returnToHome(view as PromoteThankYouPageActivity)
}
