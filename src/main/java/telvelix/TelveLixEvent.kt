/*
 * Builds one tracker event for a form step: the event type is always View, the given intent is
 * attached, the step number is always 5000, and a classified ad carries the category's name.
 */
package telvelix

import ads2.Category2
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Form
import pulse.converters.categoryName

class TelveLixEvent(stepName: String, intent: EventType, category: Category2) :
    TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once in the constructor, so every getEvent call returns this same instance.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        this.intent = intent
        `object` = Form(
            "subito",
            "aif"
        ).also {
            it.stepName = stepName
            it.stepNumber = 5000
            it.relatedTo = ClassifiedAd("subito", "", "", categoryName(category.id) ?: "")
        }
    }
}
