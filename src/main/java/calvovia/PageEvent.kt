/*
 * Builds a View tracker event for one step of the ad insertion form, with the form as the object
 * and the ad attached as relatedTo. The step number picks a TrackingEvent whose values fill the
 * form's step fields. The event is built once, at construction.
 */
package calvovia

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Form
import it.subito.adin.api.renbeto.AdInEntryPoint
import pulse.converters.categoryName

data class PageEvent(
    private val adInEntryPoint: AdInEntryPoint,
    private val adId: String?,
    private val stepNumber: Int,
    private val categoryId: String,
    private val title: String?,
    private val isPaid: Boolean,
) : TrackerEventBase() {

    private val event: TrackerEvent = TrackerEvent(
        EventType.View,
    ).apply {
        // A missing ad id becomes "0", used both in the constructor and in the adId property.
        val id = adId ?: "0"
        val ad = ClassifiedAd(
            "examplesite",
            id,
            title.orEmpty(),
            categoryName(categoryId).orEmpty(),
        ).apply {
            this.adId = id
        }

        // Only steps 1 to 4 are valid, and step 4 splits on isPaid; any other number makes error
        // throw IllegalStateException while the object is being constructed.
        val trackingEvent = when (stepNumber) {
            1 -> TrackingEvent.AddPhotoEvent.INSTANCE
            2 -> TrackingEvent.AdDetailsEvent.INSTANCE
            3 -> TrackingEvent.RecapEvent.INSTANCE
            4 -> if (isPaid) {
                TrackingEvent.ConfirmationPfPaidEvent.INSTANCE
            } else {
                TrackingEvent.ConfirmationNoPfEvent.INSTANCE
            }
            else -> error("No step recognized: $stepNumber")
        }
        `object` = Form(
            "examplesite",
            "aif",
        ).apply {
            this.relatedTo = ad
            this.stepNumber = trackingEvent.durationMs
            this.stepName = trackingEvent.trackingName
        }
        name = "Ad Insertion Form Viewed"
        // Create only for the CalvoVia entry point, and Update for every other one.
        intent = if (adInEntryPoint is AdInEntryPoint.CalvoVia) EventType.Create else EventType.Update
    }

    /**
     * Returns the same instance built at construction.
     */
    override fun getEvent(): BaseRoutableEvent = event
}
