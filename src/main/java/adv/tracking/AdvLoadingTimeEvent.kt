/*
 * Wraps one ad loading-time measurement as a tracker event. The three constructor values are
 * copied into a PerformanceEvent whose PerformanceMetric carries the start timestamp, the elapsed
 * duration, the fixed metric name "loadingTime" and the ad unit id as a custom field. Equality,
 * hashing and the text form depend only on those three values, so two events with the same
 * measurement compare equal.
 */
package adv.tracking

import androidx.compose.runtime.internal.StabilityInferred
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.PerformanceEvent
import com.oblera.shared.events.schema.objects.PerformanceMetric

@StabilityInferred(parameters = 0)
internal class AdvLoadingTimeEvent(
    private val startTimestamp: Long,
    private val elapsedTime: Long,
    private val adUnitId: String?
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once when the object is constructed, so getEvent returns the same instance on every
     * call.
     */
    private val event: BaseRoutableEvent =
        PerformanceEvent().apply {
            `object` = PerformanceMetric(
                "acme",
                "adv"
            ).apply {
                metricStartTime = startTimestamp
                metricValue = elapsedTime
                metricName = "loadingTime"
                // A null adUnitId is kept as a key with a null value rather than left out of the
                // map.
                customFields = hashMapOf<String, Any?>(
                    "adUnitId" to adUnitId
                )
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvLoadingTimeEvent) return false
        if (startTimestamp != other.startTimestamp) return false
        if (elapsedTime != other.elapsedTime) return false
        if (adUnitId != other.adUnitId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startTimestamp.hashCode()
        result = 31 * result + elapsedTime.hashCode()
        // A null adUnitId contributes 0, so events differing only in null versus absent ids cannot
        // occur.
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdvLoadingTimeEvent(startTimestamp=$startTimestamp, elapsedTime=$elapsedTime, adUnitId=$adUnitId)"
    }
}
