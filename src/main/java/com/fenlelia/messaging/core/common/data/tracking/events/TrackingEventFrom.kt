/*
 * A source-retained annotation grouping integer codes for where a tracking event came from; -1 is
 * the undefined default used by SystemMessageShownEvent.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

@Retention(AnnotationRetention.SOURCE)
annotation class TrackingEventFrom {

    companion object {

        const val FROM_UNDEFINED = -1
        const val FROM_CONVERSATION = 0
        const val FROM_INBOX = 1
        const val FROM_DIRECT_REPLY_MESSAGING_UI = 2
        const val FROM_DIRECT_REPLY_ANDROID_UI = 3
        const val FROM_INTEGRATION_VIEW = 4
        const val FROM_CONFIRM_SHARE_MESSAGE = 5
    }
}
