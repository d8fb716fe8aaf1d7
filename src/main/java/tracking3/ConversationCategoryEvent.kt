/*
 * Builds a view tracking event for a conversation about a classified ad. The conversation is the
 * event's object, and the ad, with its id, name and normalized category, is set as what the
 * conversation replies to. Equality, hashing and the string form use the four constructor values.
 * The event is built once, at construction.
 */
package tracking3

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Conversation

// Viewing
class ConversationCategoryEvent(
    private val conversationId: String,
    private val adCategoryNormalized: String,
    private val adId: String,
    private val adName: String
) : TrackerEventBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationCategoryEvent) return false

        if (conversationId != other.conversationId) return false
        if (adCategoryNormalized != other.adCategoryNormalized) return false
        if (adId != other.adId) return false
        if (adName != other.adName) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold, ((h1*31+h2)*31+h3)*31+h4, where Int overflow simply wraps
     * around.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + adCategoryNormalized.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + adName.hashCode()
        return result
    }

    override fun toString(): String =
        "ConversationCategoryEvent(conversationId=$conversationId, adCategoryNormalized=$adCategoryNormalized, adId=$adId, adName=$adName)"

    private val trackerEvent = TrackerEvent(EventType.View).also {
        it.`object` = Conversation("marketplace", conversationId).apply {
            inReplyTo = ClassifiedAd(
                "marketplace",
                adId,
                adName,
                adCategoryNormalized
            )
        }

    }
    override fun getEvent(): BaseRoutableEvent = event
    /**
     * This must stay declared after trackerEvent, because properties initialize in declaration
     * order and an earlier position would read trackerEvent before it is set.
     */
    private val event: BaseRoutableEvent = trackerEvent
}
