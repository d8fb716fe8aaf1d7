/*
 * Builds a view tracker event once, at construction, recording that a profile with a star rating
 * was shown. The event targets the rated user's account and carries the score and review count
 * both in the label and as custom fields. Missing values are written as the text "undefined",
 * while equality and hashing compare the raw nullable inputs.
 */
package events.rating

import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.UIElement

class StarsRatingViewEvent(
    private val userId: String,
    private val score: Float?,
    private val reviewCount: Int?
) : TrackerEventBase() {
    /**
     * Assigned only in init, and getEvent returns this same object on every call.
     */
    private val event: TrackerEvent

    override fun getEvent(): BaseRoutableEvent {
        return this.event
    }

    init {
        val scoreString = score?.toString() ?: "undefined"
        val countString = reviewCount?.toString() ?: "undefined"
        val event = TrackerEvent(EventType.View)
        val objectData = UIElement(
            "acme",
            UIElement.UIType.Content,
            "rating_profile",
            "view_rating"
        ).apply {
            // For score 4.5 and reviewCount 12 the label becomes "Profile view with
            // rating-reviewCount=12-score=4.5".
            this.label = "Profile view with rating" +
                    "-reviewCount=$countString-score=$scoreString"
            setCustomField("score", scoreString)
            setCustomField("reviewCount", countString)
        }
        event.`object` = objectData
        val targetData = Account(
            "acme",
            userId
        ).apply {
            // The user id serves both as the Account constructor argument and as its accountId.
            this.accountId = userId
        }
        event.target = targetData
        this.event = event
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StarsRatingViewEvent) return false

        if (userId != other.userId) return false
        if (score != other.score) return false
        if (reviewCount != other.reviewCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // A null score or count adds 0 to the hash, matching the null-aware comparison in equals.
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (reviewCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StarsRatingViewEvent(userId=$userId, score=$score, reviewCount=$reviewCount)"
    }
}
