/*
 * Builds a click tracking event for the ad reply "add_items" element, with a label that embeds the
 * three nullable flags as text. getEvent returns the single event built when the object is
 * constructed.
 */
package ad.reply.event

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ZalroRenInfoEvent(private val isCvUploaded: Boolean?, private val isPhoneNumberAdded: Boolean?, private val isBodyChanged: Boolean?) : TrackerEventBase() {

    /**
     * With this constructor every flag is null, so each one is written as "null" in the label.
     */
    constructor() : this(null, null, null)

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * The event is built at construction, so its label shows the flag values passed in, and the
     * virtual tour part is always written as null.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "examplemarket",
            UIElement.UIType.Content,
            "ad_reply",
            "add_items").apply {
            label = "cv: $isCvUploaded - telefono: $isPhoneNumberAdded - modifica testo: $isBodyChanged - virtual tour: null"
        }
        name = "modifica o aggiunta elementi al messaggio"
    }
}
