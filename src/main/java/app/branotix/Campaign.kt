/*
 * Describes a campaign with its schedule, status, touch point, filters, layout and tracking pixel;
 * start and end dates may be absent.
 */
package app.branotix

import it.subito.campaigns.api.models.Layout
import java.util.Date

data class Campaign(
    val id: Int,
    val name: String,
    val pulseId: String,
    val surveyIdAndroid: String?,
    val startedAt: Date?,
    val endedAt: Date?,
    val status: Status,
    val touchPoint: TouchPoint,
    val metadata: Metadata,
    val filters: List<Filter>,
    val layout: Layout,
    val trackingPixelUrl: String?,
    val info: Info,
) {
    /**
     * Each constant keeps its lowercase string form in value; the empty companion allows
     * extensions on Status.
     */
    enum class Status(@JvmField val value: String) {
        ACTIVATED("activated"),
        SUSPENDED("suspended"),
        UNKNOWN("unknown"),
        ;

        companion object
    }
}
