/*
 * Builds, once at construction, a view event whose object is the viewed user's account, marked
 * active; toRoutableEvent returns that same instance.
 */
package app.tracking.seller

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account

data class PublicProfileEvent(
    val userId: String
) : TrackerEventBase(){

    private val event = TrackerEvent(EventType.View).apply {
        `object` = Account("subito", userId).apply {
            // The id is the same for every user; only accountId carries the user, so "42" gives
            // "sdrn:subito.it:user:42".
            id = "sdrn:subito:user:public_profile"
            accountId = "sdrn:subito.it:user:$userId"
            status = Account.Status.ACTIVE
        }
    }

    override fun toRoutableEvent(): BaseRoutableEvent = event
}
