/*
 * Checks that a click on a home carousel item comes back to the tracker as exactly one conversion
 * event. Optimizely is set up from an inline datafile that declares the event
 * click_item_hp_carousel. The manager's own event handler does nothing. Track notifications are
 * routed to a listener that forwards them to the recording tracker.
 */
package experiments

import androidx.lifecycle.MutableLiveData
import app.tracking.event.Tracker2
import app.tracking.event.TrackingEvent
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.notification.TrackNotification
import it.subito.home.impl.widgets.carousel.CarouselAnalyticsImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConversionTrackerTest {

    @Test
    fun aCarouselClickIsTrackedAsAnExperimentConversion() {
        val context = RuntimeEnvironment.getApplication()
        // The empty event handler keeps the SDK from dispatching anything. The listener below is
        // the only output.
        val manager = OptimizelyManager.builder().withSDKKey("test").withEventHandler { }.build(context)
        manager.initialize(context, DATAFILE, false, false)
        val tracked = mutableListOf<TrackingEvent>()
        val tracker = object : Tracker2 {
            override fun track(event: TrackingEvent) {
                tracked += event
            }
        }
        manager.optimizely.notificationCenter!!
            .addNotificationHandler(TrackNotification::class.java, OptimizelyNotificationListener(tracker))
        val environment = PulseEnvironment.Builder(context, "test").build()
        (environment.environmentIdLiveData as MutableLiveData<String>).value = "environment-1"

        CarouselAnalyticsImpl(tracker, ConversionTracker(manager, environment)).onItemClicked(0, null)

        // Only ConvertTrackerEvent entries are counted, so other events the click may track do not
        // change the result.
        assertEquals(1, tracked.filterIsInstance<ConvertTrackerEvent>().size)
    }

    private companion object {
        /**
         * The datafile has no experiments and declares a single event, the carousel click with id
         * "10".
         */
        const val DATAFILE = """{"version":"4","projectId":"1","accountId":"1","revision":"1","anonymizeIP":true,
            "botFiltering":false,"experiments":[],"featureFlags":[],"rollouts":[],"groups":[],"audiences":[],
            "typedAudiences":[],"attributes":[],"variables":[],
            "events":[{"id":"10","key":"click_item_hp_carousel","experimentIds":[]}]}"""
    }
}
