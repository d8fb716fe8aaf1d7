/*
 * Builds one tracking event, once at construction, that records a first message sent about a
 * listing. The listing becomes a classified-ad object, which is placed in the message and also set
 * as the event's origin. An optional phone contact mode adds one attachment, and optional search
 * info supplies the search ID and a geo flag. getEvent returns that same prebuilt instance on
 * every call.
 */
package app.contact2

import ads2.ListingAd
import app.search2.ContactAction
import app.search2.SearchTrackingInfo
import app.search2.createTrackerEvent
import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.Attachment
import com.oblera.shared.events.schema.objects.Message
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import pulse.converters.toClassifiedAd
import java.util.Calendar

class ContactEvent(ad: ListingAd, phoneContactMode: PhoneContactMode?, searchTrackingInfo: SearchTrackingInfo?) :
    TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * The event is created with the Send type, but its intent is later set to Contact.
     */
    private val event: BaseRoutableEvent = createTrackerEvent(EventType.Send, searchTrackingInfo?.searchID).apply {
        val classifiedAd = ad.toClassifiedAd().apply {
            // The flag is true only when search info exists and reports an expanded geo search. A
            // null searchTrackingInfo records false.
            setCustomField(
                "expanded_geo_search",
                searchTrackingInfo?.expandedGeoSearch == true
            )
        }

        // The second argument is the current epoch time in milliseconds, as text, read when the
        // event is constructed.
        `object` = Message(
            "classifieds",
            Calendar.getInstance().timeInMillis.toString(),
            classifiedAd,
            "",
            "",
        ).apply {
            subject = ContactAction.Message.value
            isFirstMessage = true
            // The attachment list is set only when a mode is given. Its id is built from the
            // mode's string id, such as "no_phone".
            if (phoneContactMode != null) {
                attachments = listOf(
                    Attachment(
                        "text", "phone_number"
                    ).apply {
                        id = SchemaObjectWithoutType.buildSdrnId("classifieds", "attachment", phoneContactMode.id)
                    }
                )
            }
        }
        origin = classifiedAd
        intent = EventType.Contact
    }
}
