/*
 * Creates button click tracker events from the fixed app id and the given uiId and uiElementId.
 * They use the same schema URL as the consent preferences event.
 */
package app.consent2

import androidx.annotation.VisibleForTesting
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

object UiEventFactory {

    @VisibleForTesting
    @JvmStatic
    fun createClickEvent(uiId: String, uiElementId: String) = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "exampleapp", UIElement.UIType.Button, uiId, uiElementId
        )
        schema = "http://schema.oblera.com/events/tracker-event.json/214.json"
    }
}
