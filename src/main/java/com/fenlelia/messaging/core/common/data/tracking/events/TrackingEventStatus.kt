/*
 * Source-retained integer codes for a tracking event's status; undefined is -1, and the defined
 * codes start at 5 rather than 0.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

@Retention(AnnotationRetention.SOURCE)
annotation class TrackingEventStatus {

    companion object {

        const val STATUS_UNDEFINED = -1
        const val STATUS_EXECUTING = 5
        const val STATUS_COMPLETED = 6
        const val STATUS_FAILED = 7
    }
}
