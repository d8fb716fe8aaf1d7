/*
 * Int constants for integration area input, with -1 meaning undefined; the annotation exists only
 * in source.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

@Retention(AnnotationRetention.SOURCE)
annotation class IntegrationAreaEvent {
    companion object {
        const val INPUT_UNDEFINED = -1
        const val REPLY_BAR = 1
        const val STICKY_BAR = 2
    }
}
